// Stands for the TTP shop and payment service (api.shop.example, api.billing.example, api.mobile-shop.example) on 127.0.0.1.
package com.ralbetor.ttp.stub;

import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.core.Helpers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

public final class TtpServer {
	private static TtpServer running;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final HashMap<String, Device> devices = new HashMap<String, Device>();	// AppKey -> 기기
	private final HashMap<String, Device> members = new HashMap<String, Device>();	// 주민번호 -> 회원의 기기
	private final LinkedHashMap<String, String[]> items = new LinkedHashMap<String, String[]>();	// seq -> {name, price, company, url}
	private final LinkedHashMap<String, String[]> coupons = new LinkedHashMap<String, String[]>();	// seq -> {name, cpName, cpTel, cpAddr, useCount}
	private final ArrayList<String[]> notices = new ArrayList<String[]>();	// {title, linkType, linkValue}
	private final String[][] zipcodes = { { "135-080", "서울 강남구 역삼동" }, { "135-090", "서울 강남구 삼성동" }, { "463-400", "경기 성남시 분당구 정자동" } };
	private final HashMap<String, int[]> itemRules = new HashMap<String, int[]>();	// seq -> {type, shipFee, freeShipAmount, freeShipQty, maxQty}
	private final HashMap<String, String> itemOptions = new HashMap<String, String>();	// seq -> <OptionSets>, "+" seq -> <AdditionalOptionSets>
	private final HashMap<String, String[]> itemGuides = new HashMap<String, String[]>();	// seq -> {info, shipping, return}
	private final ArrayList<String> reportedUrls = new ArrayList<String>();	// AddItemUrl 로 알려온 상품 url
	private boolean acceptPayments;
	private String latestPackage = "";	// 이 버전과 다른 Package 로 체크인하면 업데이트를 알린다
	private int seq;

	private static final class Device {
		String commKey, name = "", jumin = "", userInfo = "", recv = "";
		ArrayList<String[]> orders = new ArrayList<String[]>();	// {orderNo, cpName, price}
		HashMap<String, int[]> coupons = new HashMap<String, int[]>();	// seq -> {qty, useCount}
	}

	// 한 JVM 에 하나: -Dttp.host 를 이 서버로 맞춘다
	public static synchronized TtpServer start() throws Exception {
		if (running == null) running = new TtpServer();
		System.setProperty("ttp.host", "127.0.0.1:" + running.server.getAddress().getPort());
		return running;
	}

	private TtpServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.createContext("/Image/", this::image);
		server.start();
	}

	public synchronized void setAcceptPayments(boolean accept) { acceptPayments = accept; }
	public synchronized void addItem(String seq, String name, int price, String company, String url) { items.put(seq, new String[] { name, Integer.toString(price), company, url }); }
	public synchronized void setItemGuide(String seq, String info, String shipping, String returns) { itemGuides.put(seq, new String[] { info, shipping, returns }); }
	public synchronized void addCoupon(String seq, String name, String cpName, String cpTel, String cpAddr) { addCoupon(seq, name, cpName, cpTel, cpAddr, 1); }
	// useCount: 한 번 쓸 때 드는 쿠폰 수
	public synchronized void addCoupon(String seq, String name, String cpName, String cpTel, String cpAddr, int useCount) { coupons.put(seq, new String[] { name, cpName, cpTel, cpAddr, Integer.toString(useCount) }); }
	public synchronized void setLatestPackage(String version) { latestPackage = version; }
	public synchronized void addNotice(String title, String linkType, String linkValue) { notices.add(new String[] { title, linkType, linkValue }); }

	public synchronized void setItemRules(String seq, int type, int shipFee, int freeShipAmount, int freeShipQty, int maxQty) { itemRules.put(seq, new int[] { type, shipFee, freeShipAmount, freeShipQty, maxQty }); }
	// 옵션 묶음 하나: 옵션마다 {이름, 추가금액, 재고}
	public synchronized void addItemOptionSet(String seq, boolean additional, String name, Object[]... options) {
		StringBuilder sb = new StringBuilder("<OptionSet>" + el("Name", name));
		for (Object[] o : options) sb.append("<Option>" + el("Name", o[0]) + el("PriceDelta", o[1]) + el("Stock", o[2]) + "</Option>");
		String key = (additional ? "+" : "") + seq;
		itemOptions.put(key, (itemOptions.containsKey(key) ? itemOptions.get(key) : "") + sb + "</OptionSet>");
	}
	public synchronized ArrayList<String> getReportedUrls() { return new ArrayList<String>(reportedUrls); }

	private static HashMap<String, String> params(String query, boolean decode) throws Exception {
		HashMap<String, String> m = new HashMap<String, String>();
		if (query == null) return m;
		for (String s : query.split("&")) {
			int k = s.indexOf('=');
			if (k > 0) m.put(s.substring(0, k), decode ? URLDecoder.decode(s.substring(k + 1), "UTF-8") : s.substring(k + 1));
		}
		return m;
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String el(String name, Object value) {
		return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
	}

	private static String result(String code, String message) {
		return el("Code", code) + el("Message", message);
	}

	// 이미지: 경로 이름에서 색을 정한 8x8 PNG
	private void image(HttpExchange ex) {
		try {
			BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, ex.getRequestURI().getPath().hashCode() & 0xffffff);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(img, "png", bos);
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, bos.size());
			ex.getResponseBody().write(bos.toByteArray());
			ex.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String imageUrl(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Image/" + name + ".png";
	}

	private void handle(HttpExchange ex) {
		String body;
		try {
			synchronized (this) {
				body = answer(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
			}
		} catch (Exception e) {
			body = result("999", e.toString());
		}
		try {
			boolean page = ex.getRequestURI().getPath().startsWith("/Detail/");
			byte[] b = (page ? "<html><body>" + body + "</body></html>" : "<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>" + body + "</Result>").getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "text/xml; charset=utf-8");
			ex.sendResponseHeaders(200, b.length);
			OutputStream os = ex.getResponseBody();
			os.write(b);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String newKey(int n) {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	private String answer(String path, String query) throws Exception {
		HashMap<String, String> q = params(query, false);

		if (path.startsWith("/Detail/")) {	// 상품 상세 페이지: 이름과 값
			String[] it = items.get(path.substring(8));
			return it == null ? "상품을 찾을 수 없습니다." : el("h1", it[0]) + el("p", it[1] + " 원");
		}
		if (path.equals("/Item/GetItemUrl.aspx")) {
			String url = URLDecoder.decode(q.get("U"), "UTF-8");
			for (String s : items.keySet()) {
				if (url.equals(items.get(s)[3])) return item(s);
			}
			return result("404", "상품을 찾을 수 없습니다.");
		}
		if (path.equals("/Zipcode/Search.aspx")) {
			String keyword = URLDecoder.decode(q.get("K"), "UTF-8");
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String[] z : zipcodes) {
				if (!keyword.equals("") && z[1].contains(keyword)) sb.append("<Address>" + el("Zipcode", z[0]) + el("Addr", z[1]) + "</Address>");
			}
			return sb.toString();
		}
		if (path.equals("/User/Register.aspx")) {
			HashMap<String, String> p = params(Crypto.decrypt("API_KEY_PLACEHOLDER", q.get("P")), false);
			String phone = p.get("Phone"), deviceId = p.get("DeviceID");
			if (phone == null || phone.equals("") || phone.equals("null") || deviceId == null || deviceId.equals("") || deviceId.equals("null")) {
				return result("210", "전화번호와 기기 정보가 필요합니다.");
			}
			Device d = new Device();
			String appKey = "AK" + (++seq) + deviceId;
			d.commKey = newKey(16);
			devices.put(appKey, d);
			return result("100", "") + el("ReturnValue1", appKey) + el("ReturnValue2", d.commKey) + el("ReturnValue3", "Y");
		}

		// 이후 요청: A = 등록 때 받은 AppKey, P = 그 기기의 CommKey 로 암호화
		Device d = q.get("A") == null ? null : devices.get(Crypto.decrypt("API_KEY_PLACEHOLDER", q.get("A")));
		if (d == null) return result("900", "등록되지 않은 기기입니다.");
		HashMap<String, String> p;
		try {
			p = params(Crypto.decrypt(d.commKey, q.get("P")), false);
		} catch (Exception e) {
			return result("901", "잘못된 요청입니다.");
		}

		if (path.equals("/User/RegisterUser.aspx")) {
			String jumin = p.get("Jumin");
			if (!Helpers.isValidResidentId(jumin)) return result("310", "주민등록번호가 올바르지 않습니다.");
			if (members.containsKey(jumin)) return result("311", "이미 가입된 회원입니다.");
			members.put(jumin, d);
			d.name = p.get("Name");
			d.jumin = jumin;
			d.userInfo = "+p+2+f+" + p.get("Email");	// 양식 2: 이메일
			d.recv = Integer.toString(++seq);
			return result("100", "") + el("ReturnValue1", d.recv);
		}
		if (path.equals("/User/RegisterAuth.aspx")) {
			Device m = members.get(p.get("Jumin"));
			if (m == null) return result("320", "가입된 회원이 아닙니다.");
			// 새 기기가 회원 정보를 이어받는다
			d.name = m.name;
			d.jumin = m.jumin;
			d.userInfo = m.userInfo;
			d.recv = m.recv;
			members.put(d.jumin, d);
			return result("100", "") + el("ReturnValue1", d.name);
		}
		if (path.equals("/User/CheckIn.aspx")) {
			boolean update = !d.recv.equals("") && !d.recv.equals(p.get("LastRecvDT"));
			String newer = latestPackage.equals("") || latestPackage.equals(p.get("Package")) ? "" : latestPackage;
			return result("100", "") + el("ReturnValue1", update ? "UPDATE RECV" : "") + el("ReturnValue2", d.recv) + el("ReturnValue3", newer);
		}
		if (path.equals("/User/Login.aspx")) {
			if (!p.get("Name").equals("")) d.name = p.get("Name");
			d.userInfo = p.get("UserInfo");
			d.recv = Integer.toString(++seq);
			return result("100", "") + el("ReturnValue1", d.recv);
		}
		if (path.equals("/User/GetSetting.aspx")) {
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String s : d.userInfo.split("\\+p\\+")) {
				String[] kv = s.split("\\+f\\+");
				if (kv.length == 2) sb.append("<Part>" + el("Key", kv[0]) + el("Value", kv[1]) + "</Part>");
			}
			sb.append(group("1", 2, "배송지", "Y") + group("2", 1, "이메일", "N"));
			return sb.toString();
		}
		if (path.equals("/Main/NoticeList.aspx")) {
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String[] n : notices) {
				sb.append("<Notice>" + el("Title", n[0]) + el("NoticeType", n[1].equals("") ? 1 : 2) + el("LinkType", n[1]) + el("LinkValue", n[2]) + "</Notice>");
			}
			return sb.toString();
		}
		if (path.equals("/Main/CategoryList.aspx")) {
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String s : items.keySet()) sb.append("<Category>" + el("Seq", s) + el("Url", items.get(s)[3]) + el("ImageUrl", "http://" + System.getProperty("ttp.host") + "/Image/" + s + ".png") + "</Category>");
			return sb.toString();
		}
		if (path.equals("/Item/GetItem.aspx")) {
			return items.containsKey(p.get("ItemSeq")) ? item(p.get("ItemSeq")) : result("404", "상품을 찾을 수 없습니다.");
		}
		if (path.equals("/Item/AddItemUrl.aspx")) {
			reportedUrls.add(Crypto.decrypt("YOUR_16_CHAR_KEY", URLDecoder.decode(p.get("ItemUrl"), "UTF-8")));
			return result("100", "");
		}
		if (path.equals("/Payment/Pay.aspx")) {
			if (!acceptPayments) return result("410", "결제가 승인되지 않았습니다.") + el("Reason", "승인 거절");
			String orderNo = "ORD" + (++seq);
			d.orders.add(new String[] { orderNo, p.get("SellerCode"), p.get("TotalPrice") });
			return result("100", "결제가 완료되었습니다.") + el("OrderNo", orderNo) + el("Reason", "");
		}
		if (path.equals("/Payment/PayList.aspx")) {
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String[] o : d.orders) sb.append("<Payment>" + el("OrderNo", o[0]) + el("CPName", o[1]) + el("Price", o[2]) + el("ImageUrl", imageUrl(o[0])) + "</Payment>");
			return sb.toString();
		}
		if (path.equals("/Payment/PayCancel.aspx")) {
			if (!acceptPayments) return result("410", "결제 취소가 승인되지 않았습니다.") + el("Reason", "승인 거절");
			for (String[] o : d.orders) {
				if (o[0].equals(p.get("OrderNo"))) {
					d.orders.remove(o);
					return result("100", "결제가 취소되었습니다.");
				}
			}
			return result("420", "취소할 결제가 없습니다.");
		}
		if (path.equals("/Coupon/GetCoupon.aspx")) {
			return coupons.containsKey(q.get("I")) ? coupon(d, q.get("I")) : result("404", "쿠폰을 찾을 수 없습니다.");
		}
		if (path.equals("/Coupon/CouponAction.aspx")) {
			if (!coupons.containsKey(q.get("I"))) return result("404", "쿠폰을 찾을 수 없습니다.");
			int[] c = own(d, q.get("I"));
			int count = Integer.parseInt(p.get("Count"));
			if (p.get("Action").equals("2")) {
				if (count < 1 || count > c[0]) return result("330", "사용할 쿠폰이 부족합니다.");
				c[0] -= count;
				c[1] += count;
			} else {
				c[0] += count;
			}
			return coupon(d, q.get("I"));
		}
		if (path.equals("/Coupon/CouponList.aspx")) {
			StringBuilder sb = new StringBuilder(result("100", ""));
			for (String s : d.coupons.keySet()) {
				if (d.coupons.get(s)[0] > 0) sb.append("<Coupon>" + coupon(d, s) + "</Coupon>");
			}
			return sb.toString();
		}
		return result("404", path);
	}

	private static String group(String key, int viewType, String label, String mandatory) {
		return "<ItemGroup>" + el("Code", viewType) + el("ViewType", viewType) + el("Key", key) + el("Label", label) + el("Mandatory", mandatory) + "</ItemGroup>";
	}

	// 상품: 배송 상품(Type 1), 받는 곳은 주소
	private String item(String s) {
		String[] it = items.get(s);
		int[] r = itemRules.containsKey(s) ? itemRules.get(s) : new int[] { 1, 0, 0, 0, 0 };
		String opts = (itemOptions.containsKey(s) ? "<OptionSets>" + itemOptions.get(s) + "</OptionSets>" : "")
				+ (itemOptions.containsKey("+" + s) ? "<AdditionalOptionSets>" + itemOptions.get("+" + s) + "</AdditionalOptionSets>" : "");
		String[] g = itemGuides.containsKey(s) ? itemGuides.get(s) : new String[3];
		return result("100", "") + el("Type", r[0]) + el("ShipFee", r[1]) + el("FreeShipAmount", r[2]) + el("FreeShipQty", r[3]) + opts + el("ProductId", s) + el("ItemCode", s) + el("StoreSeq", it[2]) + el("SellerCode", it[2])
				+ el("Name", it[0]) + el("CompanyName", it[2]) + el("Price", it[1]) + el("SalePrice", it[1]) + el("BasePrice", it[1])
				+ el("MaxQty", r[4]) + group("1", 2, "배송지", "Y") + el("ImageUrl", imageUrl(s)) + el("DetailImageUrl", imageUrl("detail" + s)) + el("DetailUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/Detail/" + s)
				+ (g[0] == null ? "" : el("GuideInfo", g[0]) + el("GuideShipping", g[1]) + el("GuideReturn", g[2]));
	}

	private int[] own(Device d, String s) {
		if (!d.coupons.containsKey(s)) d.coupons.put(s, new int[2]);
		return d.coupons.get(s);
	}

	private String coupon(Device d, String s) {
		String[] c = coupons.get(s);
		int[] o = own(d, s);
		return result("100", "") + el("CouponSeq", s) + el("CouponName", c[0]) + el("CouponType", 1) + el("Qty", o[0]) + el("UseCount", c[4])
				+ el("CPName", c[1]) + el("CPTel", c[2]) + el("CPAddr", c[3]) + el("CPLogo", imageUrl("cp" + s));
	}
}

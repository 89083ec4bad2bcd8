package net.daum.mobilead.protocol;

/*
 * 광고 하나. type: "T" (아이콘 + 광고 종류 이미지), "B" (배너), "H" (html).
 * *Url 은 광고 서버가 알려준 이미지 주소, img/ctypeimg/bgimg 는 AdHttpContext 가 받은 이미지.
 */
public class MobileAd {

	String type = null;
	String curl = null;
	String html = null;
	String imgUrl = null;
	String ctypeimgUrl = null;
	String bgimgUrl = null;
	byte[] img = null;
	byte[] ctypeimg = null;
	byte[] bgimg = null;

	public String type() { return type; }
	public String html() { return html; }
	public byte[] img() { return img; }
	public byte[] ctypeimg() { return ctypeimg; }
	public byte[] bgimg() { return bgimg; }
	public String bgimgUrl() { return bgimgUrl; }
}

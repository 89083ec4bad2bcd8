package com.ralbetor.ttp.api;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class HttpXml {

	// -Dttp.host=127.0.0.1:8080 : 모든 TTP 호스트를 이 주소로 보낸다 (없으면 코드의 호스트 그대로)
	public static String hostUrl(String url) {
		String host = System.getProperty("ttp.host");
		if (host == null || host.equals("")) return url;
		return "http://" + host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}

	public static Document fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection)new URL(hostUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream is = conn.getInputStream();
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				try {
					f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);	// DTD 가 든 응답은 읽지 않는다
				} catch (ParserConfigurationException e) {
					// 이 기능이 없는 파서(안드로이드)는 외부 엔티티를 읽지 않는다
				}
				return f.newDocumentBuilder().parse(is);
			} finally {
				is.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// tag 이름의 element 마다 자식 element 의 map
	public static ArrayList<HashMap> list(Document doc, String tag) {
		ArrayList<HashMap> ret = new ArrayList<HashMap>();
		NodeList nodes = doc.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			ret.add(toMap(nodes.item(i).getChildNodes()));
		}
		return ret;
	}

	// 자식 element 이름 -> 텍스트
	public static HashMap toMap(NodeList nodes) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				map.put(n.getNodeName(), n.getTextContent());
			}
		}
		return map;
	}
}

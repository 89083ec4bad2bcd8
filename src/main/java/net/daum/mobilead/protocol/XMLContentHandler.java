package net.daum.mobilead.protocol;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 광고 서버 응답 (XML) 을 MobileAd 로 읽는다.
 * <mobilead><ad type="B"><curl/><img/><ctypeimg/><bgimg/><html/></ad>...</mobilead>
 */
public class XMLContentHandler extends DefaultHandler {

	private ArrayList<MobileAd> arrAds;
	private MobileAd ad = null;
	private StringBuilder text = new StringBuilder();

	public XMLContentHandler(ArrayList<MobileAd> in_adsList) {
		arrAds = in_adsList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		if (qName.equals("ad")) {
			ad = new MobileAd();
			ad.type = attributes.getValue("type");
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (ad == null) {
			return;
		}
		String value = text.toString().trim();
		if (qName.equals("ad")) {
			arrAds.add(ad);
			ad = null;
		} else if (qName.equals("curl")) {
			ad.curl = value;
		} else if (qName.equals("img")) {
			ad.imgUrl = value;
		} else if (qName.equals("ctypeimg")) {
			ad.ctypeimgUrl = value;
		} else if (qName.equals("bgimg")) {
			ad.bgimgUrl = value;
		} else if (qName.equals("html")) {
			ad.html = value;
		}
	}
}

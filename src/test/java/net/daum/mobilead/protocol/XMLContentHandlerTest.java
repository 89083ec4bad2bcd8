package net.daum.mobilead.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import net.daum.mobilead.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class XMLContentHandlerTest {

	@Test
	public void parsesEachAdType() throws Exception {
		ArrayList<MobileAd> ads = new ArrayList<MobileAd>();
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		xr.setContentHandler(new XMLContentHandler(ads));
		xr.parse(new InputSource(new StringReader("<mobilead>"
				+ "<ad type=\"T\"><curl>c1</curl><bgimg>bg</bgimg><ctypeimg>ti</ctypeimg><img>icon</img></ad>"
				+ "<ad type=\"B\"><curl>c2</curl><img>banner?w=1&amp;h=2</img></ad>"
				+ "<ad type=\"H\"><curl>c3</curl><html>&lt;b&gt;hi&lt;/b&gt;</html></ad></mobilead>")));
		assertEquals(3, ads.size());
		MobileAd t = ads.get(0), b = ads.get(1), h = ads.get(2);
		assertEquals("T", t.type());
		assertEquals("bg", t.bgimgUrl);
		assertEquals("ti", t.ctypeimgUrl);
		assertEquals("icon", t.imgUrl);
		assertEquals("banner?w=1&h=2", b.imgUrl);
		assertNull(b.bgimgUrl());
		assertEquals("c2", b.curl);
		assertEquals("<b>hi</b>", h.html());
		assertNull(h.imgUrl);
	}

	@Test
	public void textAdGetsAllItsImages() throws Exception {
		AdServer server = new AdServer(0);
		server.setAdType("T");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("client", "c");
		try {
			MobileAd ad = new AdProtocolHandler().requestAd("http://" + server.host() + "/mobilead", params, null);
			assertNotNull(ad.bgimg());
			assertNotNull(ad.ctypeimg());
			assertNotNull(ad.img());
		} finally {
			server.stop();
		}
	}
}

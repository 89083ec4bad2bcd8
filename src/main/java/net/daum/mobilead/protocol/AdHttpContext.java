/*
 * Downloads an ad description over HTTP, parses its XML into a list of MobileAd owned by the
 * caller, then fetches the images the first ad needs. requestAds drives this: requestBody fills
 * the list, then requestAdImage runs once per missing image, and each step records its stage in
 * mCurrentProcess. The failure paths in these helpers reset the stage to NONE and raise
 * MobileAdSDKException. The image helpers set FINISH once the last required image is stored. The
 * caller reads currentProcess and httpResponseResult after requestAds returns to judge the
 * outcome.
 */
package net.daum.mobilead.protocol;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class AdHttpContext {

	/**
	 * Stages of one download, where NONE means both not started and failed, and FINISH means the
	 * ad has everything it needs.
	 */
	public enum PROCESS_DOWNLOAD_AD {
		PROCESS_DOWNLOAD_AD_NONE,
		PROCESS_DOWNLOAD_AD_BODY,
		PROCESS_DOWNLOAD_AD_BG,
		PROCESS_DOWNLOAD_AD_ICON,
		PROCESS_DOWNLOAD_AD_BANNER,
		PROCESS_DOWNLOAD_AD_TYPEIMG,
		PROCESS_DOWNLOAD_AD_FINISH
	};
	/**
	 * Only the constructors that take a list set this. The parser fills it, and requestAds clears
	 * it when the ad is empty or a download fails.
	 */
	private ArrayList<MobileAd> arrAds = null;
	/**
	 * Status code of the most recent HTTP request, overwritten by every image request.
	 */
	private int 				result = 0;
	private String userAgent = null;
	/**
	 * Written by each stage and read by the caller to decide whether the ad is complete.
	 */
	private PROCESS_DOWNLOAD_AD mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
	
	public AdHttpContext() { }
	
	public AdHttpContext(ArrayList<MobileAd> in_adsList)
	{
		arrAds = in_adsList;
	}
	
	public AdHttpContext(ArrayList<MobileAd> in_adsList, String userAgent)
	{
		arrAds = in_adsList;
		this.userAgent = userAgent;
	}
	
	public PROCESS_DOWNLOAD_AD currentProcess() { return mCurrentProcess; }
	public int httpResponseResult() { return result; }
	
	/**
	 * Builds a fresh client on each call with the shared timeouts, and sends the User-Agent only
	 * when it is non-empty. A failure resets the stage to NONE and rethrows the exception
	 * unchanged.
	 */
	HttpResponse requestHttpContext(String in_uri) throws Exception
	{
		try
		{	
			// 전달하고자 하는 in_uri가 이미 encoding이 되었다면 다시 encoding해서는 안된다.
			HttpGet httpGet = new HttpGet(in_uri);
			HttpParams httpparams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparams, AdCommon.CLICK_REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpparams, AdCommon.CLICK_REQUEST_TIMEOUT);

			if(userAgent != null && userAgent.length() > 0) //User-Agent Set
			{
				httpGet.setHeader("User-Agent", userAgent);
			}
			HttpClient httpclient = new DefaultHttpClient(httpparams);
			return httpclient.execute(httpGet);
		}
		catch (Exception e1) {
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
			throw e1;
		}
	}
	
	void requestBody(String in_uri) throws MobileAdSDKException
	{
		try
		{
			HttpResponse response = requestHttpContext(in_uri);
			if (response == null) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response");
				e.printStackTrace();
				throw e;
			}
			
			// Stored before the check, so the caller can still read a non-200 status through
			// httpResponseResult.
			result = response.getStatusLine().getStatusCode();
			if (result != HttpURLConnection.HTTP_OK) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response : " + result);
				e.printStackTrace();
				throw e;
			}

			InputStream is = response.getEntity().getContent();
			if (is == null) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"There is no advertisement");
				e.printStackTrace();
				throw e;
			}

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// do not resolve external entities; ignored where the parser lacks the feature
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}

			// The handler is given arrAds, and requestAds reads that list once parsing ends.
			XMLContentHandler adHandler = new XMLContentHandler(arrAds);
			xr.setContentHandler(adHandler);

			// The finally closes the body stream whether parsing succeeds or throws.
			try {
				xr.parse(new InputSource(is));
			} finally {
				is.close();
			}
		}
		catch (Exception e1) {
			// Every failure here, including the exceptions thrown just above, is rewrapped as
			// HTTPFAILED with the original exception's toString as its message.
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
			e1.printStackTrace();
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED, e1.toString());
		}
	}
	
	public void requestAds(String in_uri) throws MobileAdSDKException
	{
		try
		{
			// BODY is set first, so any failure shows up as a drop back to NONE.
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_BODY;
			requestBody(in_uri);

			// When the parse yields no ad, the list is cleared and the stage is left at BODY. The
			// caller checks the list size before the stage, so this is reported as no ad.
			if (mCurrentProcess == PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE || arrAds.size() < 1)
			{
				arrAds.clear();
				return;
			}
			
			// Images are fetched only for the first ad.
			MobileAd ad = arrAds.get(0);
			if (ad == null) return;
			// T ads need a type image and an icon, plus a background when bgimgUrl is set. The
			// icon comes last so that its helper sees ctypeimg already stored and sets FINISH; for
			// example, typeimg leaves the stage at TYPEIMG while img is null, then icon ends it at
			// FINISH.
			if (ad.type().equalsIgnoreCase("T"))
			{
				if (ad.bgimgUrl() != null && ad.bgimg() == null) {
					requestAdImage(ad, "bg");
				}
				if (ad.ctypeimg() == null ) {
					requestAdImage(ad, "typeimg");
				}
				if (ad.img() == null) {
					requestAdImage(ad, "icon");
				}
			}
			else if (ad.type().equalsIgnoreCase("B"))
			{
				// B ads fetch a background whenever bgimgUrl is set, then the banner. Storing the
				// banner alone is enough to reach FINISH.
				if (ad.bgimgUrl() != null) {
					requestAdImage(ad, "bg");
				}
				
				if (ad.img() == null) {
					requestAdImage(ad, "banner");
				}
			}
			else if (ad.type().equalsIgnoreCase("H"))
			{
				// html contents only, no images to download
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_FINISH;
			}
		}
		catch (MobileAdSDKException e) {
			// The helpers set NONE before throwing, so a failed body or image download empties the
			// list. A stage other than NONE keeps the list.
			if (mCurrentProcess == PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE) {
				arrAds.clear();
			}
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Stores the type image in ctypeimg. It sets FINISH only when the icon is already present,
	 * since T ads need both.
	 */
	private void requestTypeImage(MobileAd in_obj, String in_url) throws MobileAdSDKException 
	{
		try
		{
			HttpResponse response = requestHttpContext(in_url);
			if (response == null) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response");
				e.printStackTrace();
				throw e;
			}
			
			result = response.getStatusLine().getStatusCode();
			if (result != HttpURLConnection.HTTP_OK) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response : " + result);
				e.printStackTrace();
				throw e;
			}
			// A null result, from an unsupported content type, leaves ctypeimg unset and the stage
			// at TYPEIMG. The later icon step then cannot reach FINISH, and the ad is reported as
			// invalid.
			ImageData imgData = setDownloadMediaInfo(response);
			if (imgData != null && imgData.getData() != null) {
				in_obj.ctypeimg = imgData.getData();
				if (in_obj.img != null) {
					mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_FINISH;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED, e.toString());
		}
	}
	
	/**
	 * Shared by icon and banner, with the stage set by requestAdImage deciding completion. A
	 * banner finishes at once, while an icon also needs ctypeimg.
	 */
	private void requestIconBannerImage(MobileAd in_obj, String in_url) throws MobileAdSDKException 
	{
		try
		{
			HttpResponse response = requestHttpContext(in_url);
			if (response == null) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response");
				e.printStackTrace();
				throw e;
			}
			
			result = response.getStatusLine().getStatusCode();
			if (result != HttpURLConnection.HTTP_OK) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response : " + result);
				e.printStackTrace();
				throw e;
			}

			ImageData imgData = setDownloadMediaInfo(response);
			if (imgData != null && imgData.getData() != null) {
				in_obj.img = imgData.getData();
				// Image Download 완료 가능 호출
				if (mCurrentProcess == PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_BANNER) {
					mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_FINISH;
				} else if (in_obj.ctypeimg != null) {
					mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_FINISH;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED, e.toString());
		}
	}
	
	/**
	 * A background never sets FINISH, so the image requested after it decides completion.
	 */
	private void requestBgImage(MobileAd in_obj, String in_url) throws MobileAdSDKException 
	{
		try
		{
			HttpResponse response = requestHttpContext(in_url);
			if (response == null) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response");
				e.printStackTrace();
				throw e;
			}
			
			result = response.getStatusLine().getStatusCode();
			if (result != HttpURLConnection.HTTP_OK) {
				mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
				MobileAdSDKException e = new MobileAdSDKException(
						MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"server doesn't response : " + result);
				e.printStackTrace();
				throw e;
			}

			ImageData imgData = setDownloadMediaInfo(response);
			if (imgData != null && imgData.getData() != null) {
				in_obj.bgimg = imgData.getData();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_NONE;
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED, e.toString());
		}
	}
	
	/*
	 * 이미지가 정해진 순서대로 처리 되도록 handling 되어야 한다.. 순서
	 * (bgimg 및 ctypeimg) img (Icon 및 Banner 이미지)
	 */
	public void requestAdImage(MobileAd in_obj, String type) throws MobileAdSDKException 
	{
		// Each helper takes its URL directly from the ad's field. An unrecognised type string does
		// nothing and leaves the stage as it was.
		if (type.equals("typeimg")) {
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_TYPEIMG;
			requestTypeImage(in_obj, in_obj.ctypeimgUrl);
		}
		else if (type.equals("bg")) {
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_BG;
			requestBgImage(in_obj, in_obj.bgimgUrl);
		}
		else if (type.equals("icon")) {
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_ICON;
			requestIconBannerImage(in_obj, in_obj.imgUrl);
		}
		else if (type.equals("banner")) {
			mCurrentProcess = PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_BANNER;
			requestIconBannerImage(in_obj, in_obj.imgUrl);
		}
	}

	/**
	 * Reads the body into an ImageData sized by Content-Length, or -1 when that header is absent.
	 * The data is kept only for PNG, GIF or JPEG content types. A missing entity or any other type
	 * returns null. A non-numeric Content-Length throws NumberFormatException, which is rethrown
	 * after the stream is closed.
	 */
	ImageData setDownloadMediaInfo(HttpResponse response) throws Exception 
	{
		String mime = null;
		int size = 0;
		InputStream is = null;

		ImageData retObj = null;
		ImageData media = new ImageData();

		Header mediaHeader = response.getLastHeader("Content-Length");
		try 
		{
			if (response.getEntity() != null) 
			{
				is = response.getEntity().getContent();
				if (is != null) 
				{
					size = mediaHeader != null ? Integer.parseInt(mediaHeader.getValue()) : -1; 
	                media.setData(is, size);
					
					mediaHeader = response.getLastHeader("Content-Type");
					if (mediaHeader != null) 
					{
						// Substring matching accepts values that carry parameters, so "image/png;
						// charset=x" still maps to image/png.
						if (mediaHeader.getValue().contains("image/png"))
						{
							mime = "image/png";
							media.setMime(mime);
							retObj = media;
						} 
						else if (mediaHeader.getValue().contains("image/gif"))
						{
							mime = "image/gif";
							media.setMime(mime);					 
							retObj = media;
						}
						else if (mediaHeader.getValue().contains("image/jpeg"))
						{
							mime = "image/jpeg";
							media.setMime(mime);
							retObj = media;
						}
					}
					is.close();
					is = null;
				}
			}
			return retObj;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// The stream is still open here only if the failure came before the normal close,
			// which nulls it.
			if (is != null) is.close();
			throw e;
		}
	}
}

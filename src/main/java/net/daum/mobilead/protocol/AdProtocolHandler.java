/*
 * Turns a parameter map into a query URL, runs one AdHttpContext download and returns the first
 * parsed ad. Otherwise it throws a MobileAdSDKException naming the reason.
 */
package net.daum.mobilead.protocol;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

public class AdProtocolHandler {

	public MobileAd requestAd(String url, Map<String, Object> params, String userAgent) throws MobileAdSDKException {
		
		String uri = url + "?" + makeAdsParams(params);
				
		ArrayList<MobileAd> arrAds = new ArrayList<MobileAd>();
		AdHttpContext adHttpContext = new AdHttpContext(arrAds, userAgent);
		
		AdCommon.debug("AdProtocolHandler", uri);
		
		// request the ad
		adHttpContext.requestAds(uri);

		// This is the status of the last request made, which may be an image fetch.
		if (adHttpContext.httpResponseResult() != HttpURLConnection.HTTP_OK ) {
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_HTTPFAILED);
		}

		if (arrAds.size() <= 0) {
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD);
		}

		// pick the first ad.
		MobileAd ad = arrAds.get(0);
		if (ad == null) {
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD);
		}

		// Only complete image sets or H ads reach FINISH. Other types stay at BODY and are
		// reported invalid along with the ad's curl.
		if (adHttpContext.currentProcess() != AdHttpContext.PROCESS_DOWNLOAD_AD.PROCESS_DOWNLOAD_AD_FINISH) {
			throw new MobileAdSDKException(
					MobileAdSDKError.AD_DOWNLOAD_ERROR_INVALIDAD, ad.curl);
		}
		
		return ad;
	}

	private StringBuilder makeAdsParams(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		// Null values are skipped, and the rest are joined unescaped as name=value with '&' in
		// keySet order; for example, {a=1, b=null} gives a=1.
		for (String name : params.keySet()) {
			Object value = params.get(name);
			if (value != null) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(name).append('=');
				sb.append(value.toString());
			}
		}
		return sb;
	}
}

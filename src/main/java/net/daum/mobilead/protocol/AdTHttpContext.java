/*
 * Sends a fire-and-forget GET to a trace URL, optionally with a given User-Agent, using the shared
 * 100-second connect and read timeouts. The response is never read and exceptions are swallowed,
 * so callers learn nothing about success.
 */
package net.daum.mobilead.protocol;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Trace Log Protocol Handler class
 */
public final class AdTHttpContext {

	public void postTrace(String in_uri, String in_targetua)
	{
		try
		{	
			// 전달하고자 하는 in_uri가 이미 encoding이 되었다면 다시 encoding해서는 안된다.
			HttpGet httpGet = new HttpGet(in_uri);
			HttpParams httpparams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparams, AdCommon.CLICK_REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpparams, AdCommon.CLICK_REQUEST_TIMEOUT);
			HttpClient httpclient = new DefaultHttpClient(httpparams);
			
			if(in_targetua != null && in_targetua.length() > 0) //Trace Log Request
			{
				httpGet.setHeader("User-Agent", in_targetua);
			}
			
			httpclient.execute(httpGet);
			// Releases the connections held by this client, which is created on each call and not
			// reused.
			httpclient.getConnectionManager().shutdown();
		
		}
		catch (Exception e1) {
		}
	}
}

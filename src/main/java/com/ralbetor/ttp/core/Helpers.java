/*
 * Static helpers for HTTP downloads into a bitmap or a file stream, bitmap decoding, UTF-8 URL
 * encoding, 원 amount formatting, and checks on text, numbers and 13-digit resident ids. None of
 * them throws checked exceptions; failures come back as null, false or a fallback value.
 */
package com.ralbetor.ttp.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public final class Helpers {

	/**
	 * Uses a fresh client per call and buffers the whole body in memory before decoding. Returns
	 * null on a bad URL, an I/O error, or bytes that are not a decodable image.
	 */
	public static Bitmap downloadBitmap(String url) {
		try {
		  URL aURL = new URL(url);
		  HttpGet httpGet = new HttpGet(aURL.toURI());
			
		  HttpClient httpClient = new DefaultHttpClient();
		  HttpResponse httpResponse = httpClient.execute(httpGet);
		  
		  HttpEntity entity = httpResponse.getEntity();
		  BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
		  
		  InputStream is = bufHttpEntity.getContent(); 
		  return BitmapFactory.decodeStream(is);	
		} catch (URISyntaxException e) {
		  e.printStackTrace();
		} catch (MalformedURLException e) {
		  e.printStackTrace();
		} catch (IOException e) {
		  e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies the body to fos in 32 KB chunks and returns true only after both streams are closed,
	 * which also closes fos. Any exception, including a bad URL, gives false.
	 */
	public static boolean downloadToStream(String url, FileOutputStream fos) {
		try {
			URL aURL = new URL(url);
			HttpGet httpGet = new HttpGet(aURL.toURI());

			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpGet);
			
			HttpEntity entity = httpResponse.getEntity();
			BufferedHttpEntity bufHttpEntity = new  BufferedHttpEntity(entity);  
			BufferedInputStream is = new BufferedInputStream(bufHttpEntity.getContent(), 10240);
			BufferedOutputStream os = new BufferedOutputStream(fos);
			byte[] buffer = new byte[1024*32]; 
			int n;
			while ((n = is.read(buffer)) > 0) {
				os.write(buffer, 0, n);
			}
			is.close();
			os.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return false;
	}
	/**
	 * Returns null if decoding throws; closing fis is left to the caller.
	 */
	public static Bitmap decodeBitmap(FileInputStream fis) {
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeStream(fis);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bmp;		
	}	
	/**
	 * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c"; if encoding throws, the input comes
	 * back unchanged.
	 */
	public static String urlEncode(String s) {
		try {
			s = URLEncoder.encode(s, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return s;
	}
	/**
	 * "1234567" gives "1,234,567 원", with the separator taken from the default locale. Null,
	 * non-numeric text or values outside int range give "0 원".
	 */
	public static String formatWon(String val) {
		String ret;
		
		ret = "0 원";
		try {
			ret = (val == null) ? "0 원" :  String.format("%,d 원", Integer.parseInt(val));			
		}
		catch (NumberFormatException ex) {
		}
		return ret;
	}
	public static String formatWon(int val) {
		String ret = null;
		try {
			ret =  String.format("%,d 원", val);				
		} 
		catch (NumberFormatException ex) {
		}
		return ret;
	}
	/**
	 * Accepts whatever Long.parseLong accepts, so "-42" and "+7" pass, while "", " 7", "3.5" and
	 * values beyond long range fail.
	 */
	public static boolean isNumeric(String text) {
		boolean result;
		
		result = false;
		if (text == null) { return false; }
		
		try {
			Long.parseLong(text);
			result = true;
		}
		catch (NumberFormatException nfe) {
			result = false;
		}
		return result;
	}
	/**
	 * True only for non-null text free of |, ^, $, * and =.
	 */
	public static boolean isValidText(String text) {
		boolean invalid = true;
		
		if (text == null) {
			invalid = false;
		} else {			
			invalid = (
					text.indexOf("|") < 0 &&
					text.indexOf("^") < 0 &&
					text.indexOf("$") < 0 &&
					text.indexOf("*") < 0 &&
					text.indexOf("=") < 0);
		}
		return invalid;
	}
	/**
	 * The first 13 characters must all be digits, and anything after the 13th is ignored. Shorter
	 * input or a non-digit throws inside the try and yields false.
	 */
	public static boolean isValidResidentId(String text) {
		boolean result;
		
		result = false;
		
		if (text == null) { return false; }
		
		try {
			int n[] = new int[13];
			
			for (int i = 0; i < 13; i++) {
				n[i] = Integer.parseInt(text.substring(i, i+1));					
			}
			
			// Weights 2 to 9, then 2 to 5, over the first twelve digits. For example, a weighted
			// sum of 206 gives 206 % 11 = 8, so c = 3.
			int c = 11 - (
				n[0]*2 + n[1]*3 + n[2]*4 + n[3]*5 +
				n[4]*6 + n[5]*7 + n[6]*8 + n[7]*9 +
				n[8]*2 + n[9]*3 + n[10]*4 + n[11]*5) % 11;
			
			// Remainders 0 and 1 make c 11 and 10, which fold to 1 and 0 so that c stays one
			// digit.
			if (c > 9) c = c % 10;    	
			result = (c == n[12]);
		}
		catch (Exception ex) {				
		}
		return result;				
	}	
}

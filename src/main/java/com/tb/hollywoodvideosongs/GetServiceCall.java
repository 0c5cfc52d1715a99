package com.tb.hollywoodvideosongs;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

//Class to create the http request and client objects
public class GetServiceCall {
	
	//Method to build a POST request for the given url
	public static HttpPost retObj(String url) {
		
		return new HttpPost(url);
	}
	
	//Method to return a new http client object
	public static HttpClient retClinetObj() {
		
		return new DefaultHttpClient();
	}
	
}

/*
 * Holds the scheme text Category puts at the front of each request URL.
 */
package com.tb.hollywoodvideosongs;

public class Const1 {
	public static String protocol= "htt",porotoclstr="p://";
}

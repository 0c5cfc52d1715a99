/*
 * Holds two domain fragments Category appends after Const2's name, before a Const4 path.
 */
package com.tb.hollywoodvideosongs;

public class Const3 {
	public static String domain= ".exam",domain1 = "ple";
}

/*
 * Shares four edge coordinates and an isInter value as static integers.
 */
package com.zenvidex.var;

public class Rect {
	public static int right=0;
	public static int left=0;
	public static int top=0;
	public static int bottom=0;
	public static int isInter=0; 

}

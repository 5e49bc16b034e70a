/*
 * Declares a class whose only member is an empty main method.
 */
package com.zenvidex.util;

public class PressUtil {

	public static void main(String[] args) {
		
	}

}

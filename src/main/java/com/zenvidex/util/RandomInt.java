/*
 * Generates random integers of one, two or three digits, each digit from 1 to 9, printing every
 * result to standard output before returning it.
 */
package com.zenvidex.util;

import java.util.Random;

/* 
 * 随机整数
 */
public class RandomInt {
	private Random random=null;
	private int result=0;
	public static void main(String[] args) {
		
	}

	public int GetInt() {
		random=new Random();
		result=random.nextInt(9)+1;
		System.out.println(result);
		return result;
	}

	public int LevelOne(){
		return 0;
	}
	public int levelTwo(){
		random=new Random();
		// Example: draws 3 and 7 give 37; zero digits never occur.
		result=(random.nextInt(9)+1)*10+random.nextInt(9)+1;
		System.out.println(result);
		return result;
	}
	public int levelThree(){
		random=new Random();
		result=(random.nextInt(9)+1)*100+(random.nextInt(9)+1)*10+random.nextInt(9)+1;
		System.out.println(result);
		return result;
	}

}

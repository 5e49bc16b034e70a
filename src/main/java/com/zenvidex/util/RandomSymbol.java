/*
 * Picks random operator codes, 0 or 1 from getPMSymbol and from getMDSymbol, which delegates to
 * it, or 0 to 3 from getMIXSymbol, keeping the last in symbol.
 */
package com.zenvidex.util;

import java.util.Random;

/* 
 * 随机生成运算符
 */
public class RandomSymbol {

	private int symbol=0;
	private Random random=null;
	public static void main(String[] args) {
		
	}

	public int getPMSymbol(){
		random=new Random();
		symbol=random.nextInt(2);
		return symbol;
	}
	public int getMDSymbol(){
		symbol=this.getPMSymbol();
		return symbol;
	}
	public int getMIXSymbol(){
		random=new Random();
		symbol=random.nextInt(4);
		return symbol;
	}
}

/*
 * Pairs the best sentence score with the tagged text Tag builds.
 */
package edu.zenvaro.wordsegment;

public class Result
{
	public double minLogProb;
	public String result;
	
	Result(Double prob, String r)
	{
		minLogProb = prob;
		result = r;
	}
}

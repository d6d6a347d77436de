/*
 * Holds one tag's accumulated score and the chosen following tag.
 */
package edu.zenvaro.wordsegment;

public class NodeContent
{
	public double prob;
	public String Choice;
	
	public NodeContent(Double p)
	{
		prob = p;
	}
}

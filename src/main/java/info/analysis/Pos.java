/*
 * Counts training statistics for one tag: how many tokens carry it, how often each word appears
 * under it, and how often each tag precedes it. Update bumps all three counts and returns this for
 * chaining.
 */
package info.analysis;

import java.io.Serializable;
import java.util.Hashtable;

public class Pos implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String Name;
	
	public int ShowCount = 0;
	
	public Hashtable<String, Double> P2WFrequence = new Hashtable<String, Double>();	//P→W 词性下出现每个词的次数
	public Hashtable<String, Double> P2PFrequence = new Hashtable<String, Double>();	//P→P 词性前出现每个词性的次数
	
	public Pos(WordAndPos wap)
	{
		Name = wap.Pos;
		// ShowCount starts at 0, so this constructor records its first token as 1 and adds no
		// preceding-tag count.
		ShowCount++;
		if (P2WFrequence.containsKey(wap.Word))
			P2WFrequence.put(wap.Word, P2WFrequence.get(wap.Word) + 1);
		else
			P2WFrequence.put(wap.Word, 1.0);
	}
	
	public Pos(WordAndPos wap, WordAndPos preWap)
	{
		Name = wap.Pos;
		// Update counts the token, so a Pos built here starts at 1.
		Update(wap.Word, preWap.Pos);
	}
	
	/**
	 * Calling Update("w", "/n") twice from a fresh map gives P2WFrequence {w=2.0}, P2PFrequence
	 * {/n=2.0} and raises ShowCount by 2.
	 */
	public Pos Update(String thisWord, String prePos)
	{
		ShowCount++;
        if (P2WFrequence.containsKey(thisWord))
    			P2WFrequence.put(thisWord, P2WFrequence.get(thisWord) + 1);
        else
        		P2WFrequence.put(thisWord, 1.0);
        if (P2PFrequence.containsKey(prePos))
    			P2PFrequence.put(prePos, P2PFrequence.get(prePos) + 1);
        else
	    		P2PFrequence.put(prePos, 1.0);
        
        return this;
	}
	
	/**
	 * Prints each key with its count, one per line, in the hashtable's unspecified order.
	 */
	public void showHash(Hashtable<String, Double> ht)
	{
		for (String s: ht.keySet())
		{
			System.out.println(s + " " + ht.get(s));
		}
	}
}

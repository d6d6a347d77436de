/*
 * Records one word's training statistics: the distinct tags it has carried, in first-seen order,
 * and how often each word came right before it. WordNode reads PosList to get the candidate tags
 * for a known word.
 */
package info.analysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class Word implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String Name;
	ArrayList<String> PosList = new ArrayList<String>();
	public Hashtable<String, Double> W2WFrequence = new Hashtable<String, Double>();	//后缀不同词个数：W→W 本词下出现每个W的次数	
	public static double delta = 1;
	
	public boolean isCombined = false;
	
	public Word(WordAndPos wap, boolean isCom)
	{
		Name = wap.Word;
		isCombined = isCom;
		PosList.add(wap.Pos);
	}
	
	/**
	 * Leaves PosList empty, giving a word with no candidate tags.
	 */
	public Word(String word)
	{
		Name = word;
	}
	
	public Word(WordAndPos wap, WordAndPos preWap, boolean isCom)
	{
		Name = wap.Word;
		
		isCombined = isCom;
		PosList.add(wap.Pos);
		
		if (W2WFrequence.containsKey(preWap.Word))
			W2WFrequence.put(preWap.Word,
						 W2WFrequence.get(preWap.Word) + 1);
		else
	    		W2WFrequence.put(preWap.Word, 1.0);
	}
	
	public Word Update(String thisPos, String preWord)
	{
		// The contains check keeps PosList free of duplicates, so a repeated tag adds nothing.
		if (!PosList.contains(thisPos)) PosList.add(thisPos);
		
		if (W2WFrequence.containsKey(preWord))
    			W2WFrequence.put(preWord,
    						 W2WFrequence.get(preWord) + 1);
		else
	    		W2WFrequence.put(preWord, 1.0);
		
		return this;
	}
}

/*
 * Splits a token like "word/tag" into its word and a lowercased tag that keeps the slash, or
 * builds a combined token from sub-tokens.
 */
package info.analysis;

public class WordAndPos
{
	public String Prototype;
	public String Word;
	public String Pos;
	public boolean isCombined = false;
	public WordAndPos[] subWaps;
	public WordAndPos lastSubWap;
	
	public WordAndPos(String input)
	{
		try
		{
			Prototype = input;
			// Without a slash, substring throws and the empty catch leaves Word and Pos null.
			int i = input.lastIndexOf('/');
			Word = input.substring(0, i).trim();
			Pos = input.substring(i);
			
			if (Pos.contains("]"))
				Pos = Pos.substring(0, Pos.indexOf("]"));
			
			Pos = Pos.trim().toLowerCase();
		}
		catch (Exception ex)
		{
		}
	}
	
	public WordAndPos(String word, String pos, WordAndPos[] sub)
	{
		try
		{
			Prototype = word + pos;
			Word = word;
			Pos = pos;

			isCombined = true;
			subWaps = sub;
			
			lastSubWap = subWaps[subWaps.length-1];
		}
		catch (Exception ex)
		{
		}
	}
}

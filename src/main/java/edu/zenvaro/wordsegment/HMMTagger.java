/*
 * Tags a sentence of tokens with part-of-speech labels by a backward dynamic-programming pass in
 * which lower scores are better. Tag copies HMMSerializer's tables into static fields that the
 * WordNode constructors read. It then builds one node per token from last to first, so each node
 * picks the best following tag for each of its own tags. Finally it takes the cheapest tag of the
 * first word and follows the Choice links forward.
 */
package edu.zenvaro.wordsegment;

import info.analysis.Pos;
import info.analysis.Word;
import info.analysis.WordNode;

import java.util.ArrayList;
import java.util.Hashtable;

public class HMMTagger
{
	public static Hashtable<String, Pos> PosHash;
	static Hashtable<String, Word> WordHash;
	
	public static void main(String[] args)
	{
	}
	
	private static ArrayList<String> readWords(String sentence)
	{
		ArrayList<String> wordsList = new ArrayList<String>();
		
		String[] words = sentence.split(" ");
		for (String word : words)
		{
			if (word.equals("")) continue;
			// Keeps the text before the last slash, so "a/b/n" gives "a/b"; a non-empty token with
			// no slash makes substring throw.
			word = word.substring(0, word.lastIndexOf("/"));
			wordsList.add(word);
		}
		
		return wordsList;
	}
	
	private static ArrayList<String> readPos(String sentence)
	{
		ArrayList<String> PosList = new ArrayList<String>();
		
		String[] Poss = sentence.split(" ");
		for (String Pos : Poss)
		{
			if (Pos.equals("")) continue;
			// Keeps the slash itself, so "x/ns" gives "/ns", the same form WordAndPos and WordNode
			// use for tags.
			Pos = Pos.substring(Pos.lastIndexOf("/"));
			PosList.add(Pos);
		}
		
		return PosList;
	}
	
	public static Result Tag(String[] line)
	{
		// Must happen before any WordNode is built, because the node constructors look tags up
		// through HMMTagger.PosHash.
		PosHash = HMMSerializer.PosHash;
		WordHash = HMMSerializer.WordHash;
		
		ArrayList<WordNode> sentencePath = new ArrayList<WordNode>();
		
		// build the path backwards, from the last word to the first
		WordNode node = null, postNode = null;
		// Starts at the last token; an empty array makes this index throw.
		if (WordHash.containsKey(line[line.length-1]))
			node = new WordNode(WordHash.get(line[line.length - 1]));
		else
			node = new WordNode(line[line.length - 1]);
		sentencePath.add(node);
		postNode = node;
		
		for (int i = line.length-2;i >= 0;i--)
		{
			if (WordHash.containsKey(line[i]))
				node = new WordNode(WordHash.get(line[i]), postNode);
			else
				node = new WordNode(line[i], postNode);
			sentencePath.add(node);
			postNode = node;
		}
		
		//find the pos of B Label
		NodeContent StartContent = new NodeContent(0.0);
		
		double minLogProb = Double.MAX_VALUE,
			   prob = Double.MAX_VALUE;
		String selectedPostPos = "";
		// After the loop postNode is the first word's node, whose scores already include every
		// later word.
		for (String postPos : postNode.ProbHash.keySet())
		{
			prob = postNode.ProbHash.get(postPos).prob;
			if (prob < minLogProb)
			{
				minLogProb = prob;
				selectedPostPos = postPos;
			}
		}
		StartContent.prob = minLogProb;
		StartContent.Choice = selectedPostPos;
		
		// follow the chosen tags from the first word to the last
		String tag = StartContent.Choice,
			   myResult = "";
		// Index 0 holds the last word, so counting down walks the sentence in reading order.
		for (int i = sentencePath.size() - 1;i >= 0;i--)
		{
			myResult += sentencePath.get(i).word.Name + tag + " ";
			// The last word's node never sets Choice, so tag becomes null exactly as the loop
			// ends.
			tag = sentencePath.get(i).ProbHash.get(tag).Choice;
		}
		
		return new Result(minLogProb, myResult);
	}
	
}

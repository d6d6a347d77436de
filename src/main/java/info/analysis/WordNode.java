package info.analysis;

import edu.zenvaro.wordsegment.HMMTagger;
import edu.zenvaro.wordsegment.NodeContent;

import java.util.Hashtable;

public class WordNode
{
	/**
	 * Keeps the leading slash like parsed tags. It is not a PosHash key, so no transition counts
	 * apply to it.
	 */
	static String Unknown = "/unknown";
	public Word word;
	public Hashtable<String, NodeContent> ProbHash = new Hashtable<String, NodeContent>();
	
	// node for a known word without a following node
	public WordNode(Word w)
	{
		word = w;
		for (String Pos : word.PosList)
		{
			// The starting cost is this word's count under the tag. A missing count is null and
			// fails in NodeContent.
			ProbHash.put(Pos, new NodeContent(HMMTagger.PosHash.get(Pos).P2WFrequence.get(word.Name)));
		}
	}
	
	public WordNode(String w)
	{
		word = new Word(w);
		ProbHash.put(Unknown, new NodeContent(0.0));
	}
	
	/**
	 * For each tag of this word, picks the next word's tag with the lowest sum of own cost, the
	 * next node's cost and the transition count.
	 */
	public WordNode(Word w, WordNode postNode)
	{
		word = w;
		
		//initialize the ProbHash
		for (String Pos : word.PosList)
		{
			ProbHash.put(Pos, new NodeContent(HMMTagger.PosHash.get(Pos).P2WFrequence.get(word.Name)));
		}
		
		//find the best choice of the following pos for every pos of this word
		for (String Pos : ProbHash.keySet())
		{
			NodeContent nc = ProbHash.get(Pos);
			double minLogProb = Double.MAX_VALUE, judgeProb = Double.MAX_VALUE;
			String selectedPostPos = "";
			
			for (String postPos : postNode.ProbHash.keySet())
			{
				if (!HMMTagger.PosHash.containsKey(postPos))
				{
					judgeProb = nc.prob + postNode.ProbHash.get(postPos).prob;
					
					selectedPostPos = postPos;
				}
				else
				{
					//find the frequence for the postPos to the Pos
					if (HMMTagger.PosHash.get(postPos).P2PFrequence.containsKey(Pos))
					{
						// P2PFrequence of postPos, keyed by Pos, counts Pos appearing just before
						// postPos.
						judgeProb = nc.prob + postNode.ProbHash.get(postPos).prob + HMMTagger.PosHash.get(postPos).P2PFrequence.get(Pos);
					
						if (judgeProb < minLogProb)
						{
							minLogProb = judgeProb;
							selectedPostPos = postPos;
						}
					}
				}
			}
			
			//no known transition found: choose by the following node's probability alone
			if (minLogProb == Double.MAX_VALUE)
			{
				for (String postPos : postNode.ProbHash.keySet())
				{
					judgeProb = nc.prob + postNode.ProbHash.get(postPos).prob;
					if (judgeProb < minLogProb)
					{
						minLogProb = judgeProb;
						selectedPostPos = postPos;
					}
				}
			}
			
			//update the nodeContent properties
			nc.prob = minLogProb;
			nc.Choice = selectedPostPos;
			
			//update the node of NodeContent.probability
			ProbHash.put(Pos, nc);
		}
	}
	
	/**
	 * An unknown word gets only the unknown tag at cost 0. Its cost becomes the next node's lowest
	 * cost. An empty next node leaves MAX_VALUE and Choice "".
	 */
	public WordNode(String w, WordNode postNode)
	{
		word = new Word(w);
		//special case to the Unknown node
		NodeContent nc = new NodeContent(0.0);
		ProbHash.put(Unknown, nc);
		double minLogProb = Double.MAX_VALUE, judgeProb = Double.MAX_VALUE;
		String selectedPostPos = "";
			
			
		//find the best postPos
		for (String postPos : postNode.ProbHash.keySet())
		{
			judgeProb = postNode.ProbHash.get(postPos).prob;
			if (judgeProb < minLogProb)
			{
				minLogProb = judgeProb;
				selectedPostPos = postPos;
			}
		}
		//update the nodeContent properties
		nc.prob = minLogProb;
		nc.Choice = selectedPostPos;
			
		//update the node of NodeContent.probability
		ProbHash.put(Unknown, nc);
	}
	
	public void ShowChoice()
	{
		for (String Pos : ProbHash.keySet())
		{
			System.out.println(Pos + "\t" + ProbHash.get(Pos).Choice);
		}
	}
}

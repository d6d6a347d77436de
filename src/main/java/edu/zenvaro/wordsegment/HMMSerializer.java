/*
 * Builds, saves and loads the two statistic tables used by HMMDivider: WordHash, keyed by word,
 * and PosHash, keyed by tag. main trains with Train, which feeds each token and its predecessor to
 * Count and then turns counts into costs. SaveModels writes each table to its own file with Java
 * serialization, and LoadModels reads both back into the same static fields for HMMDivider.init to
 * copy. FolderPath is read from WordSegmentFactory once, when this class is first initialized, so
 * a data path set after that is not seen here.
 */
package edu.zenvaro.wordsegment;

import edu.zenvaro.inter.WordSegmentFactory;

import info.analysis.Pos;
import info.analysis.Word;
import info.analysis.WordAndPos;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class HMMSerializer 
{
//文件路径
	private static String FolderPath = WordSegmentFactory.getDataPath();
	private static String PosPath = "Pos.txt";
	private static String WordPath = "Word.txt";
	public static Hashtable<String,Pos> PosHash = new Hashtable<String,Pos>();
	public static Hashtable<String,Word> WordHash = new Hashtable<String,Word>();
	static boolean run = true;

	//训练模型：args[0]为标注语料文件，结果写入FolderPath下的Pos.txt和Word.txt
	public static void main(String[] args) throws IOException
	{
		// args[0] is the corpus path; a missing argument throws.
		Train(PreProcessor.readFile(args[0]));
		SaveModels();
	}
	
	/**
	 * Counts a tagged corpus into PosHash and WordHash, then turns each count c into the cost
	 * -100·ln(c/n). The corpus is one stream of word/tag tokens split by white space; a compound
	 * [w1/t w2/t]tag also counts as a combined word under its outer tag, after the token before
	 * it.
	 */
	public static void Train(String corpus)
	{
		// Each call starts from empty tables, replacing anything loaded before.
		PosHash = new Hashtable<String,Pos>();
		WordHash = new Hashtable<String,Word>();
		WordAndPos preWap = null, preCom = null;
		ArrayList<WordAndPos> subWaps = null;
		for(String token : corpus.trim().split("\\s+"))
		{
			if(token.startsWith("["))
			{
				//复合词开始
				subWaps = new ArrayList<WordAndPos>();
				// The compound is counted after the token before its opening bracket, not after
				// its own last part.
				preCom = preWap;
				token = token.substring(1);
			}
			WordAndPos wap = new WordAndPos(token);
			// Every token, including each part of a compound, is counted after the previous token.
			Count(wap, preWap);
			preWap = wap;
			if(subWaps != null)
			{
				subWaps.add(wap);
				if(token.contains("]"))
				{
					//复合词结束；preWap仍是最后一个子词（lastSubWap），作其后的词的前驱
					String com = "";
					for(WordAndPos sub : subWaps)
						com += sub.Word;
					// The tag after the closing bracket is lowercased and prefixed with /, so ]NT
					// gives /nt; the compound word is its parts' words joined.
					String comPos = "/" + token.substring(token.lastIndexOf(']') + 1).toLowerCase();
					Count(new WordAndPos(com, comPos, subWaps.toArray(new WordAndPos[0])), preCom);
					subWaps = null;
				}
			}
		}
		//次数转为代价，越小越好
		for(Pos p : PosHash.values())
		{
			// Cost of a count c for a tag seen ShowCount times: c=1 with ShowCount 100 gives
			// 100·ln 100 ≈ 460.5.
			p.P2WFrequence.replaceAll((k, c) -> -100*Math.log(c/p.ShowCount));
			p.P2PFrequence.replaceAll((k, c) -> -100*Math.log(c/p.ShowCount));
		}
		for(Word w : WordHash.values())
		{
			// A word's predecessor counts are normalized by their own sum: counts 3 and 1 give n=4
			// and costs ≈28.8 and ≈138.6.
			double n = w.W2WFrequence.values().stream().mapToDouble(Double::doubleValue).sum();
			w.W2WFrequence.replaceAll((k, c) -> -100*Math.log(c/n));
		}
	}
	
	//统计一个词：语料的第一个词没有前驱
	private static void Count(WordAndPos wap, WordAndPos preWap)
	{
		// Existing entries are updated with the predecessor; new ones are created with or without
		// it, depending on whether there is one.
		Word w = WordHash.get(wap.Word);
		if(w != null)
			w.Update(wap.Pos, preWap.Word);
		else
			WordHash.put(wap.Word, preWap == null ? new Word(wap, wap.isCombined) : new Word(wap, preWap, wap.isCombined));
		Pos p = PosHash.get(wap.Pos);
		if(p != null)
			p.Update(wap.Word, preWap.Pos);
		else
			PosHash.put(wap.Pos, preWap == null ? new Pos(wap) : new Pos(wap, preWap));
	}
	
	public static void SaveModels() throws IOException
	{
		// Each table goes to its own file under FolderPath, overwriting any earlier model.
		try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FolderPath+"/"+PosPath)))
		{
			oos.writeObject(PosHash);
		}
		try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FolderPath+"/"+WordPath)))
		{
			oos.writeObject(WordHash);
		}
	}

	/**
	 * If a file is missing or unreadable, its deserializer prints the error and that table becomes
	 * null; a null PosHash makes HMMDivider.init fail and return false.
	 */
	public static void LoadModels() 
	{		
		long timeDeSerializeStart, timeDeSerializeEnd;
		timeDeSerializeStart = System.currentTimeMillis();
		System.out.println("读取模型中...");
		PosHash = DeserializePos();
		WordHash = DeserializeWord();
		timeDeSerializeEnd = System.currentTimeMillis();
		System.out.println("读取模型时间开销：" + (timeDeSerializeEnd - timeDeSerializeStart) + "ms。\n");
		
	}
	
	private static Hashtable<String, Pos> DeserializePos() 
	{
		try(FileInputStream fis = new FileInputStream(FolderPath+"/"+PosPath);
			ObjectInputStream ois = new ObjectInputStream(fis))
		{
			// Unchecked cast: the file must hold a Hashtable of the expected types.
			return (Hashtable<String, Pos>) ois.readObject();
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();						
		}
		return null;
	}
	
	private static Hashtable<String, Word> DeserializeWord() 
	{
		try(FileInputStream fis = new FileInputStream(FolderPath+"/"+WordPath);
			ObjectInputStream ois = new ObjectInputStream(fis))
		{
			return (Hashtable<String, Word>) ois.readObject();
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();						
		}
		return null;
	}
}

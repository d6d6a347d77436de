package edu.zenvaro.wordsegment;

import edu.zenvaro.inter.WordSegmentFactory;

import info.analysis.Pos;
import info.analysis.Word;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

/**
 * FolderPath is fixed when this class first loads, from WordSegmentFactory's static path. A
 * factory built with a custom path must be constructed before that.
 */
public class HMMSerializer 
{
//文件路径
	private static String FolderPath = WordSegmentFactory.getDataPath();
	/**
	 * Despite the .txt names, both files hold Java-serialized Hashtables read with
	 * ObjectInputStream.
	 */
	private static String PosPath = "Pos.txt";
	private static String WordPath = "Word.txt";
	public static Hashtable<String,Pos> PosHash = new Hashtable<String,Pos>();
	public static Hashtable<String,Word> WordHash = new Hashtable<String,Word>();
	static boolean run = true;

	public static void main(String[] args)
	{
	}

	public static void LoadModels() 
	{		
		long timeDeSerializeStart, timeDeSerializeEnd;
		timeDeSerializeStart = System.currentTimeMillis();
		System.out.println("读取模型中...");
		// If reading fails, the table becomes null after the stack trace is printed.
		// HMMDivider.init copies both tables right after this call.
		PosHash = DeserializePos();
		WordHash = DeserializeWord();
		timeDeSerializeEnd = System.currentTimeMillis();
		System.out.println("读取模型时间开销：" + (timeDeSerializeEnd - timeDeSerializeStart) + "ms。\n");
		
	}
	
	private static Hashtable<String, Pos> DeserializePos() 
	{
		try 
		{
			FileInputStream fis = new FileInputStream(FolderPath+"/"+PosPath);
			ObjectInputStream ois = new ObjectInputStream(fis);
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
		try 
		{
			FileInputStream fis = new FileInputStream(FolderPath+"/"+WordPath);
			ObjectInputStream ois = new ObjectInputStream(fis);
			return (Hashtable<String, Word>) ois.readObject();
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();						
		}
		return null;
	}
}

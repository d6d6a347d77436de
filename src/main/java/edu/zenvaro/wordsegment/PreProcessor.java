package edu.zenvaro.wordsegment;

import java.nio.file.Files;
import java.nio.file.Paths;

public class PreProcessor
{
	/**
	 * The whole file as text, decoded in the charset Utility.detectCharSet names. null when it
	 * can't be read.
	 */
	public static String readFile(String file)
	{
		try
		{
			return new String(Files.readAllBytes(Paths.get(file)), Utility.detectCharSet(file));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	//按encoding写入文件，content为null或无法写入时返回false
	public static boolean writeFile(String file, String encoding, String content)
	{
		try
		{
			Files.write(Paths.get(file), content.getBytes(encoding));
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}

package edu.zenvaro.wordsegment;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Utility
{
	/**
	 * "UTF-8" when the file's bytes decode as UTF-8 without error, else "GBK". A file that can't
	 * be read gives "UTF-8"; reading it later reports the error.
	 */
	public static String detectCharSet(String file)
	{
		try
		{
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Files.readAllBytes(Paths.get(file))));
		}
		catch (CharacterCodingException e)
		{
			return "GBK";
		}
		catch (IOException e)
		{
		}
		return "UTF-8";
	}
	
	//是否含有汉字（\u4e00-\u9fa5，与HMMDivider.regUnChi一致）
	public static boolean isContainedChiWord(String s)
	{
		for (char c : s.toCharArray())
		{
			if (c >= '\u4e00' && c <= '\u9fa5') return true;
		}
		return false;
	}
}

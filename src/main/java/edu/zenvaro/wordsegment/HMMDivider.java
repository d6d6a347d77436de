/*
 * Segments Chinese text. Divide breaks input into lines, lines into runs of Chinese and
 * non-Chinese characters, and long Chinese runs into pieces of at most 20 characters.
 * branchAndBond searches each Chinese piece for the cheapest path of dictionary words, with costs
 * summed in DecisionTreeNode. RMM then merges the best path against the user dictionary, and the
 * pieces are joined with spaces. The models and user dictionary are static and loaded once by
 * init, while minProb and feasible are per-instance search state reset for each piece, so one
 * instance serves one call at a time.
 */
package edu.zenvaro.wordsegment;

import edu.zenvaro.inter.WordSegmentFactory;

import info.analysis.Pos;
import info.analysis.Word;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HMMDivider 
{
	//读取Pos和Word，用来提取其概率信息
	static Hashtable<String,Pos> PosHash;
	static Hashtable<String,Word> WordHash;
	
	/**
	 * Cost of the cheapest complete path found so far for the current piece; any partial path
	 * whose cost reaches it is cut off.
	 */
	private double minProb;		//所有可行解中最小的加权概率
	/**
	 * Holds complete paths as arrays of words in order; DivideSentence reads only element 0.
	 */
	private ArrayList<String[]> feasible = new ArrayList<String[]>();
	//所有可行解
	
	//平滑用的分母
	public static double Denominator = 1679103;	

	//对数平滑后的负对数概率给定值
	public static double LogDenominator = -100*Math.log(1.0/Denominator);
	
	/**
	 * Keys are the user-dictionary entries; the value is always 1 and only the key lookup matters.
	 */
	static Hashtable<String, Integer> UserDict;	
	//用来保存用户词典
	
	static boolean init = false;		//用来指示程序是否初始化，减少时间开销
	
	/**
	 * Longest candidate word, in characters, that the search tries at each position.
	 */
	static int maxLen = 7;	//最大分词长度
	
	//超长句子的阈值，对于长度大于阈值的句子，将其分为较短的句子
	static int longsentThreshold = 20;
	//缓冲区的长度
	static int buffLenThreshold = 600000;
	
	//读取词性“/w(标点符号词）”的概率信息，用来以常见标点符号作为断句的依据
	static Pos wPos = null;
	//用来保存所有词性为”/w“的字符
	static String patPunc = "";
	//连接非汉字字符的正则表达式
	static String regUnChi = "[^\\u4e00-\\u9fa5]+";
	//正则表达式预编译
	static Pattern patUnChi = Pattern.compile(regUnChi);

	
	/**
	 * Demo: segments one fixed sentence without tags and prints the result.
	 */
	public static void main(String[] args) 
	{
		HMMDivider div = new HMMDivider();
		String s = div.Divide("北京电影学院，一位面试表演系的考生在场外展示舞蹈。本报记者 李明 摄",false);
    	System.out.println(s);
	}
	
	/**
	 * Segments a whole file read at once; line breaks inside it are handled by Divide.
	 */
	public String DivideFile(String srcfile,boolean HavePos)
	{
		String input = PreProcessor.readFile(srcfile);
		return this.Divide(input, HavePos);
	}
	
	//对文本文件进行分词，srcfile：需要分词的文件， destfile：分词结果文件， HavePos：文本文件中的词语是否标注词性
	public boolean DivideFile(String srcfile,String destfile,boolean HavePos)
	{
		String s = "";
		// The input charset is detected, but output is always written as UTF-8, one segmented line
		// plus CRLF per input line.
		String enc = Utility.detectCharSet(srcfile);
		try(FileInputStream fis = new FileInputStream(srcfile);
    		InputStreamReader isr = new InputStreamReader(fis,enc);
    		BufferedReader in = new BufferedReader(isr);
    		FileOutputStream fos = new FileOutputStream(destfile);
    		OutputStreamWriter osw = new OutputStreamWriter(fos,"utf-8"))
    	{
    		while((s=in.readLine())!=null)
    		{
    			//每次读取一行，进行分词
    			String divideres = this.Divide(s,HavePos);
    			osw.write(divideres+"\r\n");
    		}
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    		// On any I/O error the method returns false, and the destination may already hold the
    		// lines written before the error.
    		return false;
    	}
		return true;
	}
	
	/*
	 * 当读入的一句话大于某一个阈值时，将这句话切割成长度较小的数个句子
	 */
	private List<String> splitLongSent(String longsent)
	{
		// Cuts after every 的, keeping it at the end of its piece, then chops each piece into
		// chunks of at most longsentThreshold (20) characters; text after the last 的 is chopped
		// the same way. Example: 45 characters with 的 at index 29 give chunks of 20 and 10, then
		// the 15-character tail as one chunk. Empty input gives an empty list.
		List<String> subSents = new ArrayList<String>();
		int begin = 0,subbegin = 0,subend = 0;
		String subsent = "",subsubsent = "";
		
		for(int j = 0;j<longsent.length();j++)
		{
			
			if(longsent.substring(j, j+1).equals("的"))
			{
				subsubsent = longsent.substring(begin,j+1);
				for(subbegin = 0;subbegin<subsubsent.length();)
				{
					
					subend = subbegin+longsentThreshold;
					// The final chunk of a piece may be shorter; a piece of exactly 20 ends after
					// one chunk because the loop condition then fails.
					if(subend>subsubsent.length())
					{
						subend = subsubsent.length();
						subsent = subsubsent.substring(subbegin, subend);
						subSents.add(subsent);
						break;
					}
					subsent = subsubsent.substring(subbegin, subend);
					subSents.add(subsent);
					subbegin = subend;
				}
				begin = j+1;
			}
		}
		
		// If the text ends with 的, nothing is left here and no empty chunk is added.
		if (begin!=longsent.length())
		{
			subsubsent = longsent.substring(begin);
			if(subsubsent.length()>longsentThreshold)
			{
				for(subbegin = 0;subbegin<subsubsent.length();)
				{
					
					subend = subbegin+longsentThreshold;
					if(subend>subsubsent.length())
					{
						subend = subsubsent.length();
						subsent = subsubsent.substring(subbegin, subend);
						subSents.add(subsent);
						break;
					}
					subsent = subsubsent.substring(subbegin, subend);
					subSents.add(subsent);
					subbegin = subend;
				}
			}
			else
			{
				subSents.add(subsubsent);
			}
		}
		return subSents;
	}
	
	/**
	 * Loads the tables once; the flag is set only after every step succeeds, so a failed load is
	 * tried again on the next call. Divide and DivideEx ignore the returned value.
	 */
	public static boolean init()
	{
		try
		{
		if(!init)
		{
			
			HMMSerializer.LoadModels();
			HMMDivider.PosHash = HMMSerializer.PosHash;
			HMMDivider.WordHash = HMMSerializer.WordHash;
			wPos = PosHash.get("/w");
			// Every word tagged /w is trimmed and appended, and the whole is wrapped as one
			// character class together with ( and ). Each single punctuation character then
			// becomes group 1 for the padding in Divide.
			for(String w : wPos.P2WFrequence.keySet())
			{
				patPunc = patPunc + w.trim();
			}
			patPunc = "([\\("+patPunc+"\\)])";
		
			ReadUserDict();
			init = true;
		}
		}
		catch(Exception e)
		{
			System.out.println("分词初始化失败，请检查模型文件");
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/*
	 * 对一行字符串进行断句，将连续中文句子断开
	 */
	private List<String> splitSubSentences(String sentence)
	{
		try
		{
		// Non-Chinese runs (outside U+4E00–U+9FA5) are kept whole, and the Chinese text between
		// them goes through splitLongSent. Example: ab中文cd gives ab, 中文, cd.
		List<String> subSents = new ArrayList<String>();
		int begin = 0;
		String subSent = "";
		Matcher m = patUnChi.matcher(sentence);
		while(m.find())
		{
			if(m.start()>begin)
			{
				subSent = sentence.substring(begin, m.start());
				if(!subSent.trim().isEmpty())
				{
					subSents.addAll(splitLongSent(subSent));
				}
				subSents.add(m.group());
			}
			else
			{
				subSents.add(m.group());
			}
			begin = m.end();
		}
		// Chinese text after the last non-Chinese run.
		if (sentence.length()>begin)
		{
			subSents.addAll(splitLongSent(sentence.substring(begin)));
		}
		return subSents;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("分词失败");
			return null;
		}
	}
	
	//对字符串进行分词，input：输入字符串，HavePos：字符串中的词语是否标注词性
	public String Divide(String input,boolean HavePos)
	{
		// Cheap after the first call because of the init flag.
		init();
		
		input = input.trim();
		
		if(wPos==null)
			wPos = PosHash.get("/w");
		
		String result = "";
		
		String sentence,subResult;
		List<String> subsents;
		//按行切分
		String[] sentences = input.split("[\r\n]");
		
		// Splitting on a single \r or \n means a CRLF line end leaves an empty element between the
		// two lines.
		for(String s:sentences)
		{		
			sentence = s;
			// Lines with no Chinese are only spaced around punctuation and end with CRLF.
			// Segmented lines get CRLF before them when output already exists, so the separators
			// differ by line kind.
			if(!Utility.isContainedChiWord(sentence))
			{
				//标点符号两侧加空格
				sentence = sentence.replaceAll(patPunc, " $1 ");
				//合并多余的空格
				sentence = sentence.replaceAll("\\s+", " ");
				result = result+sentence+"\r\n";
				continue;
			}
			//断句
			subsents = splitSubSentences(sentence);
			//断句之后，开始分词
			subResult = Divide(subsents.toArray(new String[0]),HavePos);
			
			//合并多余的空格
			subResult = subResult.replaceAll("\\s+", " ");
			if(!result.isEmpty())
			{
				result = result + "\r\n";
			}
			result = result+subResult;
		
		}
		return result;

	}

	/*
	 * 对输入字符串进行分词
	 * input：输入字符串
	 * HavePos：标志该字符串中的词语是否标注了词性
	 */
	public String DivideEx(String input,boolean HavePos)
	{
		// Variant of Divide that cuts the whole input after each /w character or whitespace,
		// colon, quote or middle dot, segments the pieces, and prints the elapsed milliseconds.
		init();
		
		long begintime = System.currentTimeMillis();
		input =input.trim();
		
		int begin = 0,index = 0;
		if(wPos==null)
			wPos = PosHash.get("/w");
		ArrayList<String> subSents = new ArrayList<String>();
		
		int maxSenLen = 0;
		
		for(index = 0;index<input.length();index++)
		{
			String word = input.substring(index,index+1);
			
			// The delimiter stays at the end of its piece: if ， is a /w word, 你好，世界 gives 你好， here
			// and 世界 as the tail below.
			if(wPos.P2WFrequence.containsKey(word)||word.matches("[\\s\\r\\n:'\"·]"))//遍历所有的词性为w的字符，判断当前字符是否存在这个列表中，如果存在，将切出的句子放到subsent数组中
			{
				String subsent = input.substring(begin, index+1);
				if(subsent.length()>longsentThreshold)//长度大于某一个阈值，采取寻求断句的方式（遇到句子中的“的”，如果超越阈值，找下一个断句的点）
				{
					List<String> subsubsents = splitLongSent(subsent);
					subSents.addAll(subsubsents);
				}
				else							//长度不到阈值，直接断句
				{
					subSents.add(subsent);
				}
				
				//计算最大句子长度，未使用
				if(index+1-begin>maxSenLen)
					maxSenLen = index+1-begin;
				begin = index+1;
			}
		}
		
		//补上剩下的部分（最后的一个标点到字符末尾）
		if(begin!=input.length())
		{
			String sent = input.substring(begin);
			if(sent.length()>longsentThreshold)
			{
				List<String> subSent = splitLongSent(sent);
				subSents.addAll(subSent);
			}
			else
			{
				subSents.add(sent);
			}
			
			if(input.length()-begin>maxSenLen)
				maxSenLen = input.length()-begin;
		}
		
		//逐句分词
		String myResult = Divide(subSents.toArray(new String[0]),HavePos);

		long endtime = System.currentTimeMillis();
		System.out.println("time:"+(endtime-begintime));
		return myResult;
	}
	
	//分词主程序，输入标准的句子（即断句后，进行分词）
	public String Divide(String[] sentences,boolean HavePos)
	{
		// Joins the results with single spaces. Pieces with no Chinese are copied as they are, and
		// a null result from DivideSentence adds nothing but its separator.
		String s = "";
		String result = "";
		StringBuffer sb = new StringBuffer();
		
		int i = 0;
		for(String sentence:sentences)
		{
			if(i>0)
			{	
				
				sb.append(" ");
			}
			
			i++;
			// Every buffLenThreshold (600000) pieces the buffer is moved into result; the
			// separator is already in it, so the order is kept.
			if (i%buffLenThreshold==0)
			{
				result = result+sb.toString();
				sb = new StringBuffer();
			}
			if(!Utility.isContainedChiWord(sentence))
			{	
				
				sb.append(sentence);
				continue;
			}
			
			s = DivideSentence(sentence,HavePos);
			if(s!=null)
			{
				sb.append(s);
			}
		}
		result = result+sb.toString();
		return result;
	}
	
	//分词子程序，分词主要实现程序，里面调用了一些分支限界的函数
	private String DivideSentence(String sentence,boolean HavePos)
	{
		// Resets the instance search state so paths from an earlier piece cannot win.
		String result = "";
		//初始化可行解列表,由分支限界程序进行填充
		feasible.clear();
		//最小代价初始化为无穷
		minProb = Double.MAX_VALUE;
		//分支限界算法进行分词
		branchAndBond(sentence);
		
		// Returns an empty string when no path was stored; Divide then appends nothing for this
		// piece.
		if(feasible.size()==0)//分支限界算法没有找到可行解
		{
			System.out.println("没有找到可行解！");
			return result;
		}
		try 
		{
			StringBuffer sb = new StringBuffer();
			for(String word:feasible.get(0))
			{
				if(sb.length()>0)
					sb.append(" ");
				sb.append(word);
			}
			// RMM always gets false here, so user-dictionary merging runs whatever HavePos the
			// caller passed.
			result = RMM(sb.toString(),false);
			
			return result;
						
		} 
		catch (Exception e) 
		{					
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reverse maximum matching over a space-separated word list. Walking from the last word back,
	 * it builds each concatenation of the current word with the words before it while the total
	 * stays within 11 characters, and keeps the longest one found in UserDict. A single word is
	 * never looked up alone. With HavePos true the sentence is returned unchanged.
	 */
	private static String RMM(String sentence,boolean HavePos)
	{
		//逆向最大匹配，按用户词典合并相邻的词
		int maxWordLen = 11;
		String[] arrWords = null;
		if(!HavePos)
		{
			arrWords = sentence.split(" ");
			// Zero or one word: nothing to merge.
			if(arrWords.length<=1) return sentence;
			
			List<String> arrWordsNew = new ArrayList<String>();
			String result="";
			String checkWord="";
			int wordNum = 0;
			List<String> checkWords = new ArrayList<String>();
			
			for(int i = arrWords.length-1;i>=0;i--) //从后向前
			{
				checkWord = arrWords[i];
				wordNum = 1;
				checkWords.clear();
				for(int j = i-1;j>=0;j--)
				{
					if(arrWords[j].length() + checkWord.length()<=maxWordLen)
					{
						checkWord = arrWords[j] + checkWord;
						wordNum++;
						checkWords.add(checkWord);
					}
					else break;
					// Exactly 11 characters: no earlier word can be added.
					if(checkWord.length()==maxWordLen) break;
				}
				boolean bFindUserWord = false;
				for(int k=checkWords.size()-1;k>=0;k--)
				{
					if(UserDict.containsKey(checkWords.get(k)))
					{
						arrWordsNew.add(0,checkWords.get(k));
						// checkWords.get(k) spans k+2 words ending at i, so after the loop's i--
						// the next word examined is the one just before them. Example: for words A
						// B C with i=2, finding ABC (k=1) sets i to 0, and i-- then ends the loop.
						i = i-k-1;
						bFindUserWord = true;
						break;
					}
				}
				if(!bFindUserWord) arrWordsNew.add(0,arrWords[i]);
			}
			StringBuffer sb = new StringBuffer();
			for(String word:arrWordsNew)
			{
				if(sb.length()>0)
					sb.append(" ");
				sb.append(word);
			}
			return sb.toString();
		}
		return sentence;
	}
	
	/**
	 * Builds the first step of every path. At the first position where a dictionary word that is
	 * not a combined word starts, it branches on each such word, longest first, down to one
	 * character. If that position is not 0, the unmatched prefix becomes the first word, and each
	 * match restarts the search at that position.
	 */
	public void branchAndBond(String sentence)
	{
		int i,j;
		String word;
		boolean hasNode = false;//构建分支标志位,如果将某一个句子切分后，对应切出的词有在字典中，则表示该句子可以分解，置hasNode为true
		for(i = 0;hasNode==false && i<=sentence.length();i++)
		{
			for(j = (maxLen < sentence.length()-i) ? maxLen : sentence.length()-i;j>=1;j--)//从最大长度maxLen开始进行正向最大匹配
			{                                             //当前的剩余字符串长度与最大长度进行比较，选择最小者
				word = sentence.substring(i, i+j);
				
					if(WordHash.containsKey(word))
					{
						Word w = WordHash.get(word);
						if(w.isCombined==false)//非复合词才作为一个独立的词切出
						{
							DecisionTreeNode node;
							if(i==0)
							{
								node = new DecisionTreeNode(w);
								branchAndBond(sentence.substring(j), node);//对剩下的字符串继续切分
							}
							else 
							{
								node = new DecisionTreeNode(new Word(sentence.substring(0, i)));
								branchAndBond(sentence.substring(i), node);//对剩下的字符串继续切分
							}
							hasNode = true;
						}
					}
			}
		}
		// i passes the length only when no position matched, so the whole sentence becomes a
		// one-word path.
		if(i>sentence.length())//所有的切割均不可行，将当前节点作为叶子节点，该节点的值为句子本身
		{
			DecisionTreeNode node = new DecisionTreeNode(new Word(sentence));
			branchAndBond("", node);
		}
		
	}
	/**
	 * Extends a path over the remaining text the same way as the root search, linking each new
	 * node to pNode so its cost adds the transition cost; an empty remnant means the path is
	 * complete.
	 */
	public void branchAndBond(String remnant, DecisionTreeNode pNode)
	{		
		//可以剪枝的情况
		if(pNode.prob>=minProb) return;
		
		//remnant为空串，dead_end
		if(remnant.equals("")) 
		{
			// The pruning above lets only strictly cheaper paths reach here, so this condition
			// always holds: feasible is emptied and ends holding one path, the first found at the
			// lowest cost.
			if(pNode.prob < minProb)
				feasible.clear();
			minProb = pNode.prob;
			//将路径保存到可行解列表
			String[] newFea = new String[pNode.count];
			// count equals the path length, so walking parent links fills the array from the last
			// word back to the root.
			for(int i = pNode.count - 1; i>=0; i--)
			{
				newFea[i] = pNode.word.Name;
				pNode = pNode.pNode;
			}
			feasible.add(newFea);
			return;	
		}
		
		
		int i,j;
		String word;
		boolean hasNode = false;
		for(i = 0;hasNode==false && i<=remnant.length();i++)//进行最大匹配
		{
			for(j = (maxLen < remnant.length()-i) ? maxLen : remnant.length()-i;j>=1;j--)
			{
				word = remnant.substring(i, i+j);
				
					if(WordHash.containsKey(word))
					{
						Word w = WordHash.get(word);
						if(w.isCombined==false)//不是复合词的情况
						{
							DecisionTreeNode node;
							if(i==0)
							{
								node = new DecisionTreeNode(w,pNode);
								
								branchAndBond(remnant.substring(j), node);
							}
							else //如果匹配的字符串不从remnant第一个字符开始，就将remnant首部到开始匹配处，作为独立词，添加到的路径中
							{
								node = new DecisionTreeNode(new Word(remnant.substring(0, i)), pNode);
								
								branchAndBond(remnant.substring(i), node);
							}
							hasNode = true;
						}
					}
			}
		}
		
		//所有位置都无法切出词时，将剩余部分整体作为一个词
		if(hasNode == false && i>remnant.length())
		{
			// No word starts anywhere in the remnant, so the remnant is added whole as the last
			// word.
			DecisionTreeNode node = new DecisionTreeNode(new Word(remnant),pNode);
			branchAndBond("", node);
	
		}
		
	}
	
	/**
	 * Strips the text from the last / in each space-separated token; every non-empty token must
	 * contain /, since substring with end -1 throws.
	 */
	public static ArrayList<String> readWords(String sentence)
	{
		ArrayList<String> wordsList = new ArrayList<String>();
		
		String[] words = sentence.split(" ");
		for(String word:words)
		{
			if(word.equals("")) continue;
			word = word.substring(0,word.lastIndexOf("/"));
			wordsList.add(word);
		}
		return wordsList;
	}
	
	public static String readSentenceNoPos(String sentenceWithPos)
	{
		
		// Like readWords, but tokens without / are kept whole and the result is one space-joined
		// string.
		StringBuffer sb = new StringBuffer();
		
		String[] words = sentenceWithPos.split(" ");
		for(String word:words)
		{
			if(word.equals("")) continue;
			if(word.lastIndexOf("/")>=0) word = word.substring(0,word.lastIndexOf("/"));
			if(sb.length()>0)
				sb.append(" ");
			sb.append(word);
		}
		return sb.toString();
	}
	
	private static boolean ReadUserDict()	//读取用户词典
	{
		// Reads userdict.dat from the data path in the platform default charset, one trimmed
		// non-empty line per entry. On failure the dictionary stays empty and false is returned;
		// init does not check the result.
		UserDict = new Hashtable<String, Integer>();
		String sLine = "";
		try(FileInputStream fis = new FileInputStream(WordSegmentFactory.getDataPath()+"/userdict.dat");
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader in = new BufferedReader(isr))
		{
			while((sLine=in.readLine())!=null)
			{
				if(sLine.trim().equals("")) continue;
				UserDict.put(sLine.trim(), 1);
			}
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
}

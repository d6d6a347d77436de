/*
 * One step of a segmentation path: its word, the previous step, the path length and the summed
 * cost. A root costs HMMDivider.LogDenominator, 100·ln 1679103 ≈ 1433.4. A child adds the parent's
 * cost to the cost stored in its word for following the parent's word, or to that same value when
 * none is stored.
 */
package edu.zenvaro.wordsegment;

import info.analysis.Word;

public class DecisionTreeNode 
{
	double prob = 0;			//从根到该节点的加权概率
	Word word;					//该节点的词
	DecisionTreeNode pNode = null;	//该节点的父节点
	int count = 1;				//从根到当前节点的节点个数
	
	public DecisionTreeNode(Word w)
	{
		word = w;
		prob = HMMDivider.LogDenominator;
	}
	public DecisionTreeNode(Word w,DecisionTreeNode pn)
	{
		word = w;
		pNode = pn;
		count = pn.count + 1;	//复合节点，数目加1
		
		//计算加权概率
		if(word.W2WFrequence.containsKey(pNode.word.Name))
			prob += pNode.prob + word.W2WFrequence.get(pNode.word.Name);
		else
			prob += pNode.prob + HMMDivider.LogDenominator;	//没有转移信息时使用平滑值
		
	}
}

package org.solleria.synapse.analyze;

/**
 * HTMLファイルの分析前タグの処理時に発生する例外の定義です
 * 
 */
public class HTMLAnalyzeException extends Exception{

	/** 例外の識別のためのシリアルID定義 */
	private static final long serialVersionUID = -9206881131812765198L;

}

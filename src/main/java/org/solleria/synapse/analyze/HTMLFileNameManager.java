/*
 * Lists the files FileUtil returns for the configured HTML location and the "html" argument, and
 * gives back each path with the location cut off the front.
 */
package org.solleria.synapse.analyze;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.tools.file.FileUtil;

/**
 * テスト用スクリプトを出力する際に使用するユーティリティクラスです。 このクラスでは「ファイル名」を重点的にHTMLファイルを取り扱う処理を提供します。
 * 
 */
public class HTMLFileNameManager {
	/**
	 * テストを実行するHTMLの種類一覧を取得する
	 * 
	 * @return HTMLファイルの名前
	 * @throws SynapseSetupException
	 *             分析対象がない場合に発生
	 */
	public static String[] getHTMLFileNames() throws SynapseSetupException {

		List html_file_names_list = new Vector();

		// HTMLファイルの名前を取得
		File[] html_files = FileUtil.getAllPrefixFile(
				SynapseParameter.getHTML_FILE_LOCATION(), "html");

		for (int i = 0; i < html_files.length; i++) {
			// The cut is by length only, so each path is taken to start with the location string:
			// location htmls/ and path htmls/top.html give top.html.
			html_file_names_list.add(html_files[i].getPath().substring(
					SynapseParameter.getHTML_FILE_LOCATION().length()));
		}

		return (String[]) html_file_names_list.toArray(new String[0]);
	}
}

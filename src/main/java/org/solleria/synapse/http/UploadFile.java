/*
 * Holds one uploaded file's client-side name, its content stream and its size in bytes, as
 * FormDataMaker builds it; the setters are protected, so code outside the package and subclasses
 * can only read them.
 */
package org.solleria.synapse.http;

import java.io.InputStream;

public class UploadFile {
	private String file_name;
	private InputStream input_stream;
	private long size;
	public UploadFile(String file_name,InputStream input_stream,long size) {
		this.file_name=file_name;
		this.input_stream=input_stream;
		this.size=size;
	}
	public String getFile_name() {
		return file_name;
	}
	protected void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public InputStream getInput_stream() {
		return input_stream;
	}
	protected void setInput_stream(InputStream input_stream) {
		this.input_stream = input_stream;
	}
	public String getFilePrefix() {
		// Returns the extension with its dot, e.g. "a.txt" gives ".txt"; a name with no dot gives "".
		int dot_index=file_name.lastIndexOf(".");
		return dot_index<0?"":file_name.substring(dot_index);
	}
	public long getSize() {
		return size;
	}
	protected void setSize(long size) {
		this.size = size;
	}
	
}

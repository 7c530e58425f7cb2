/*
 * Builds a FormData from a servlet request after setting the configured form encoding. Multipart
 * requests are parsed with commons-fileupload under the configured size limit and temp folder.
 * Their form fields become String arrays, and file parts with a client file name become UploadFile
 * entries. Other requests copy each parameter's value array straight from the request. An
 * encoding, size or parse failure is rethrown as a bare FormDataException without its cause.
 */
package org.solleria.synapse.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException;
import org.apache.commons.fileupload.FileUploadException;
import org.solleria.synapse.SynapseParameter;

public class FormDataMaker {
	public static FormData getFormData(HttpServletRequest request) throws FormDataException {
		FormData form_data=new FormData();
		try {
			// The encoding has to be set before any parameter or body is read, or the container
			// decodes with its default.
			request.setCharacterEncoding(SynapseParameter.getFORM_DATA_ENCODING());
		}
		catch (UnsupportedEncodingException e1) {
			throw new FormDataException();
		}
		if (FileUploadBase.isMultipartContent(request)) {
			try {
				DiskFileUpload upload=new DiskFileUpload(); 
				upload.setSizeMax(SynapseParameter.getUPLOAD_FILE_SIZE_LIMIT());
				upload.setRepositoryPath(SynapseParameter.getUPLOAD_FILE_TEMP_FOLDER());
				upload.setHeaderEncoding(SynapseParameter.getFORM_DATA_ENCODING());

				List file_item_list=upload.parseRequest(request);
				Iterator file_item_iterator=file_item_list.iterator();
				while (file_item_iterator.hasNext()) {
					FileItem now_file_item=(FileItem)file_item_iterator.next();
					if (now_file_item.isFormField()) {
						String now_field_name=now_file_item.getFieldName();
						// Each part is one value, commas included, and a repeated field name adds
						// its value after the earlier ones, as in a normal form.
						List now_value=new Vector();
						String[] earlier_values=form_data.getParameters(now_field_name);
						if (earlier_values!=null) {
							now_value.addAll(Arrays.asList(earlier_values));
						}
						now_value.add(now_file_item.getString(SynapseParameter.getFORM_DATA_ENCODING()));
						form_data.setParameter(now_field_name, (String[])now_value.toArray(new String[0]));
					}
					else {
						String now_field_name=now_file_item.getFieldName();
						String client_file_name=now_file_item.getName();
						// file inputs left empty are not added
						if (client_file_name!=null&&!client_file_name.equals("")) {
							// A later file part with the same field name overwrites the earlier
							// UploadFile, whereas text fields accumulate.
							form_data.setParameter(now_field_name, new UploadFile(client_file_name,now_file_item.getInputStream(),now_file_item.getSize()));
						}
					}
				}
				return form_data;
			} 
			catch (SizeLimitExceededException e) {
				throw new FormDataException();
			}
			catch (IOException e) {
				throw new FormDataException();
			}
			catch (FileUploadException e) {
				throw new FormDataException();
			}
		}
		else {
			Enumeration request_keys=request.getParameterNames();
			while (request_keys.hasMoreElements()) {
				String now_key=(String)request_keys.nextElement();
				// getParameterValues returns every value of a repeated name, so FormData gets
				// String arrays here as well.
				form_data.setParameter(now_key, request.getParameterValues(now_key));
			}
		}
		return form_data;
	}
}

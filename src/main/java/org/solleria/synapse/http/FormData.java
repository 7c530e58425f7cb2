package org.solleria.synapse.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Parameter store: plain fields map to String arrays and file fields map to UploadFile, so each
 * getter checks the stored type.
 */
public class FormData {
	private Map parameter_map=new HashMap();
	public Long getLongParameter(String parameter_name) {
		try {
			// A missing parameter makes new Long(null) throw NumberFormatException, so both a
			// missing and a non-numeric value give null.
			return new Long(getParameter(parameter_name));
		}
		catch (NumberFormatException e) {
			return null;
		}
	}
	public String getParameter(String parameter_name) {
		String[] value=getParameters(parameter_name);
		// Only the first value is returned when a name has several values.
		return value!=null?value[0]:null;
	}
	/**
	 * 문자를 Parameter 명으로 받은 값을  return 하거나 null 값일 경우 null 값을 반환 한다.
	 * 단지 null 값과 "" 값을 체크 하여 값이 없을 경우 null 를 receive
	 * @param parameter_name
	 * @return
	 */
	public String getNotEmptyParameter(String parameter_name) {
		return getParameter(parameter_name)!=null&&!getParameter(parameter_name).equals("")?getParameter(parameter_name):null;
	}

	public String[] getParameters(String parameter_name) {
		Object parameter=parameter_map.get(parameter_name);
		// An UploadFile stored under this name reads as no parameter here.
		return parameter instanceof String[]?(String[])parameter:null;
	}
	public long getPLongParameter(String parameter_name) {
		try {
			// Returns -1 for a missing or non-numeric value, so -1 itself cannot be told apart
			// from a failure.
			return Long.parseLong(getParameter(parameter_name)); 
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}
	public Integer getIntegerParameter(String parameter_name) {
		try {
			return new Integer(getParameter(parameter_name)); 
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	public void setParameter(String parameter_name,Object parameter_value) {
		parameter_map.put(parameter_name, parameter_value);
	}

	public UploadFile getUploadFile(String parameter_name) {
		Object value=parameter_map.get(parameter_name);
		return value instanceof UploadFile?(UploadFile)value:null;
	}

	/**
	 * Parameter 명으로 받은 문자를 boolean 으로 convert 하여 return 하거나 null 값일 경우 null 값을 반환 한다.
	 * @param parameter_name
	 * @return
	 */
	public Boolean getBooleanParameter(String parameter_name) {
		// Any non-empty text other than "true" in any case gives Boolean.FALSE.
		return getParameter(parameter_name)!=null&&!getParameter(parameter_name).equals("")?new Boolean(getParameter(parameter_name)):null;
	}
	/**
	 * Multi Select, Multi Check Box 의 경우 Long array 값으로 반환 한다.
	 * @param parameter_name
	 * @return
	 */
	public Long[] getArrayLongParameter(String parameter_name) {
		// Values that do not parse are skipped, so "1,x,3" gives [1, 3] and the array may be
		// shorter than the input or empty.
		List return_long_parameters=new Vector();
		String[] parameters=getParameters(parameter_name);
		if (parameters==null) return null;
		for (int i=0;i<parameters.length;i++) {
			try {
				return_long_parameters.add(new Long(parameters[i]));
			}
			catch (NumberFormatException e) {}
		}
		return (Long[])return_long_parameters.toArray(new Long[0]);
	}


	public String toString() {
		return parameter_map.toString();
	}
}

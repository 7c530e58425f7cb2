/*
 * Builds a page as an ordered list of literal HTML strings mixed with PermutatePageSource
 * elements. addPermutateElement appends to the list and merges neighbouring text into one String,
 * so each literal run stays a single element. generateHTMLSource walks the list in order. It
 * copies strings as they are and asks each page source for its output from the request's form,
 * session, cookie and server data. Elements of any other type are skipped when rendering.
 */
package org.solleria.synapse.permutate;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.solleria.synapse.analyze.HTMLText;
import org.solleria.synapse.http.RequestWrapper;

public class DynamicHTMLDocument extends Vector {
	private static final long serialVersionUID = -4560811427307388598L;

	public String generateHTMLSource(RequestWrapper request_wrapper) throws PermutatePageSourceException {
		StringBuffer return_string = new StringBuffer();
		Iterator permutate_elements_iterator = iterator();
		while (permutate_elements_iterator.hasNext()) {
			Object now_permutate_element = permutate_elements_iterator.next();
			if (now_permutate_element instanceof PermutatePageSource) {
				PermutatePageSource permutate_page_source = (PermutatePageSource) now_permutate_element;
				return_string.append(permutate_page_source.getPageSource(request_wrapper.getFormData(), request_wrapper.getSessionData(), 
					request_wrapper.getCookieData(), request_wrapper.getServerInfo()));
			} else if (now_permutate_element instanceof String) {
				// Literal text is emitted verbatim, in list order.
				return_string.append(now_permutate_element);
			}
		}

		return return_string.toString();
	}

	// 將PermutateElement加到尾巴上，這個行為有點複雜
	public void addPermutateElement(Object permutate_element) {
		// The first element is stored unchanged, whatever its type.
		if (size() == 0) {
			add(permutate_element);
		} else if ((permutate_element instanceof String || permutate_element instanceof HTMLText)
				&& (get(size()-1) instanceof String)) {
			// Merging, e.g. last element "<p>" plus "hi" becomes the single element "<p>hi" rather
			// than two entries.
			String old_last_string = (String) get(size()-1);
			remove(size()-1);
			add(new StringBuffer(old_last_string).append(permutate_element).toString());
		} else if (permutate_element instanceof List) {
			// first element process
			List add_permutate_elements_list = (List) permutate_element;
			// The list must be non-empty, since get(0) fails on an empty list.
			Object add_list_first_element = add_permutate_elements_list.get(0);
			if ((get(size()-1) instanceof String) && (add_list_first_element instanceof String)) {
				String add_string = (String) add_list_first_element;
				String old_last_string = (String) get(size()-1);
				remove(size()-1);

				add(new StringBuffer(old_last_string).append(add_string).toString());
				// This removes the merged head from the caller's own list before the rest is
				// appended.
				add_permutate_elements_list.remove(0);
				addAll(add_permutate_elements_list);
			} else {
				addAll(add_permutate_elements_list);
			}
		} else if (permutate_element instanceof HTMLText) {
			// HTMLText is stored as its String form so that later text can merge into it.
			add(permutate_element.toString());
		} else {
			add(permutate_element);
		}
	}

	public boolean equals(Object object) {
		if (!(object instanceof DynamicHTMLDocument)) {
			return false;
		}

		DynamicHTMLDocument compare_dynamic_html_document = (DynamicHTMLDocument) object;
		if (size() != compare_dynamic_html_document.size()) {
			return false;
		}

		for (int i = 0; i < size(); i++) {
			Object now_permutate_element = get(i);
			Object now_compare_permutate_element = compare_dynamic_html_document.get(i);
			// Elements are compared pairwise in order, so the same parts in a different order are
			// not equal.
			if (now_permutate_element.equals(now_compare_permutate_element) == false) {
				return false;
			}
		}

		return true;
	}

	public int hashCode() {
		// Size-based hash stays consistent with equals, since equal documents always have equal
		// sizes.
		return size();
	}
}

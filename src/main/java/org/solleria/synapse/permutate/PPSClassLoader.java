/*
 * Finds each class compiled under a directory tree whose direct superclass is PermutatePageSource
 * and returns a new instance of each. loadPPSClasses starts a depth-first walk with an empty
 * package prefix, and searchPPSClassLoop extends that prefix for each directory.
 * getPPSClassesOneFolder turns class file names into qualified names, loads them with
 * Class.forName and filters them. Loading goes through this class's own class loader, so the root
 * has to be a classpath root for the built names to resolve. The superclass to compare against is
 * looked up once and cached in a static field.
 */
package org.solleria.synapse.permutate;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.solleria.tools.file.DirectoryFileFilter;
import org.solleria.tools.file.PrefixFileNameFilter;

public class PPSClassLoader {
	private static Logger logger = Logger.getLogger("DppSetup");
	/**
	 * Looked up on first use in getPPSClassesOneFolder and reused by every later scan.
	 */
	static Class permutate_page_source_class;
	
	public static List loadPPSClasses(String user_root_class_path) {
		List all_pps_classes = new Vector();
		
		// A missing or non-directory path makes listFiles return null, which gives an empty list.
		File start_location = new File(user_root_class_path);
		
		searchPPSClassLoop(start_location, "", all_pps_classes);
		
		logger.debug(new StringBuffer("Load PagePermutateSource Subclasses [")
				.append(all_pps_classes)
				.append("]").toString());
		
		return all_pps_classes;
	}
	
	/**
	 * Walks the tree depth first. The package prefix grows by one directory name plus "." per
	 * level, for example "org." then "org.solleria.". The root itself adds no package segment.
	 */
	private static void searchPPSClassLoop(File current_location, String package_name, List pps_class_lists) {
		File[] class_files = current_location.listFiles(new PrefixFileNameFilter("class"));
		getPPSClassesOneFolder(class_files, package_name, pps_class_lists);
		
		File[] directory_files = current_location.listFiles(new DirectoryFileFilter());
		if (directory_files == null) {
			return;
		}
		
		for (int i = 0; i < directory_files.length; i++) {
			File now_directory_file = directory_files[i];
			String sub_package_name = new StringBuffer(String.valueOf(package_name))
					.append(now_directory_file.getName())
					.append(".")
					.toString();
			searchPPSClassLoop(directory_files[i], sub_package_name, pps_class_lists);
		}
	}
	
	private static void getPPSClassesOneFolder(File[] all_user_class_files, String package_name
			, List pps_class_lists) {
		if(all_user_class_files == null) return;

		for (int i = 0; i < all_user_class_files.length; i++) {
			try {
				String user_class_package_name = new StringBuffer(String.valueOf(package_name))
						.append(getOnlyName(all_user_class_files[i])).toString();
				
				// Class.forName also runs static initializers, and their failure surfaces as the
				// ExceptionInInitializerError caught below.
				Class now_class = Class.forName(user_class_package_name);
				// Interfaces have a null superclass, which would break the equals call below.
				if (now_class.isInterface()) {
					continue;
				}
				
				Class now_class_super_class = now_class.getSuperclass();
				if (permutate_page_source_class == null) {
					try {
						permutate_page_source_class
								= Class.forName("org.solleria.synapse.permutate.PermutatePageSource");
					}catch(ClassNotFoundException e) {
						// This is thrown inside the loop's own try, so the NoClassDefFoundError
						// handler below catches it and logs each file at debug level.
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				
				// Only direct subclasses match, so a subclass of a subclass is left out.
				if ( now_class_super_class.equals(permutate_page_source_class)) {
					// This requires an accessible no-argument constructor. Otherwise the exception
					// is logged and the class is left out.
					pps_class_lists.add(now_class.newInstance());
				}
			} catch (ClassNotFoundException e) {
				// Load and instantiation failures are logged as warnings, while linkage and
				// initializer errors are logged only at debug level. In every case the loop goes
				// on with the next file.
				logger.warn(new StringBuffer("Failed class load[")
						.append(all_user_class_files[i].getPath()).append("].").toString(), e);
			} catch (InstantiationException e) {
				logger.warn(new StringBuffer("Failed class load[")
						.append(all_user_class_files[i].getPath()).append("].").toString(), e);
			} catch(IllegalAccessException e) {
				logger.warn(new StringBuffer("Failed class load[")
						.append(all_user_class_files[i].getPath()).append("].").toString(), e);
			} catch(ExceptionInInitializerError e) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuffer("Failed class load[")
							.append(all_user_class_files[i].getPath())
							.append("]. Cause is ExceptionInInitializerError.").toString());
				}
			} catch(NoClassDefFoundError e) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuffer("Failed class load[")
							.append(all_user_class_files[i].getPath())
							.append("]. Cause is NoClassDefFoundError.").toString());
				}
			}
		}
	}
	
	private static String getOnlyName(File file) {
		String filename = file.getName();
		// Cuts from the last dot, so "Foo.class" gives "Foo" and "Foo$Bar.class" gives "Foo$Bar",
		// a binary name that Class.forName accepts.
		return filename.substring(0, filename.lastIndexOf("."));
	}
}

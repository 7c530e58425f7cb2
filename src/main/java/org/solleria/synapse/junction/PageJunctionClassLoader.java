package org.solleria.synapse.junction;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.tools.file.DirectoryFileFilter;
import org.solleria.tools.file.PrefixFileNameFilter;

/**
 * Load PageJunction class in user system.
 */
public class PageJunctionClassLoader 
{
  /** Logger. */
  private static Logger logger = Logger.getLogger( "DppSetup" );
  
  /** For PageJunction class load. */
  static Class page_junction_class;
  
  /**
   * Loading user classes.
   * 
   * @return All PageJunction class instances.
   * @throws SynapseSetupException 
   */
  public static PageJunction[] loadPageJunctionClasses() throws SynapseSetupException 
  {
    /** Contents saved variable. */
    List all_page_junction_classes = new Vector();
    
    /** Getting start seach class files directory. */
    File start_location = new File( SynapseParameter.getROOT_USER_CLASS_LOCATION() );
    
    /** Load PJ sub class reflection. */
    searchPageJunctionClassLoop( start_location, "", all_page_junction_classes );
    
    // All instantiated subclasses are collected by walking the user class directory recursively,
    // with package names built from directory names.
    if ( logger.isDebugEnabled() ) 
    {
      logger.debug( new StringBuffer( "Load PJ Subclasses [" ).append( all_page_junction_classes ).append( "]" ).toString() );
    }
    
    // A root that does not exist, or that holds no subclasses, gives an empty array instead of an
    // error.
    return (PageJunction[])all_page_junction_classes.toArray( new PageJunction[0] );
  }
  
  /**
   * Load class operating method called recurcively. Looping.
   * 
   * @param current_location Current seaching location.
   * @param package_name Current package(location) name.
   * @param page_junction_class_lists
   */
  private static void searchPageJunctionClassLoop( File current_location, String package_name, List page_junction_class_lists ) 
  {
    /** Search class file(s) in name order, so equal priorities keep that order, and instance it. */
    File[] class_files = current_location.listFiles( new PrefixFileNameFilter( "class" ) );
    if ( class_files != null )
    {
      Arrays.sort( class_files );
    }
    getPageJunctionClassesOneFolder( class_files, package_name, page_junction_class_lists );

    /** Get directory */
    File[] directory_files = current_location.listFiles( new DirectoryFileFilter() );

    // listFiles returns null when the location is not a directory or cannot be read, so the
    // recursion simply stops there.
    if ( directory_files != null ) 
    {
      for ( int i = 0; i < directory_files.length; i++ ) 
      {
        // The package prefix grows one directory per level. For example, the directory "app" under
        // "web." gives "web.app.", and the class names in it are appended to that prefix.
        searchPageJunctionClassLoop( directory_files[i], new StringBuffer( package_name ).append( directory_files[i].getName() ).append( "." ).toString(), page_junction_class_lists );
      }
    }
  }
  
  /**
   * Load PJ class.
   * 
   * @param all_user_class_files
   * @param package_name
   * @param page_junction_class_lists
   */
  private static void getPageJunctionClassesOneFolder( File[] all_user_class_files, String package_name, List page_junction_class_lists ) 
  {
    /** load file name and loading class. */
    if (all_user_class_files != null) 
    {
      for (int i = 0; i < all_user_class_files.length; i++) 
      {
        try
        {
          // The class is resolved by name through the default class loader, so the user class
          // location must also be on that loader's classpath.
          Class now_class = Class.forName( new StringBuffer( package_name ).append( getOnlyName( all_user_class_files[i] ) ).toString() );
          
          if ( !( now_class.isInterface() ) )
          {
            Class superclass = now_class.getSuperclass();
            
            // The PageJunction class is looked up lazily once and kept in the static field for
            // later files.
            if ( page_junction_class == null )
            {
              try
              {
                page_junction_class = Class.forName( "org.solleria.synapse.junction.PageJunction" );
              }
              catch (ClassNotFoundException e)
              {
                throw new NoClassDefFoundError( e.getMessage() );
              }
            }
            // Only direct subclasses match. A class extending a PageJunction subclass is skipped,
            // and the Object superclass of an ordinary class simply fails the test. Each match
            // needs an accessible no-argument constructor.
            if ( superclass.equals( page_junction_class ) )
            {
              page_junction_class_lists.add( now_class.newInstance() );
            }
          }
        }
        catch ( ClassNotFoundException e )
        {
          logger.warn( new StringBuffer( "Failed PJ class load[" ).append( all_user_class_files[i].getPath() ).append( "]." ).toString(), e );
          /* Only continue. */
        }
        catch (InstantiationException e)
        {
          logger.warn( new StringBuffer( "Failed PJ class load[" ).append( all_user_class_files[i].getPath() ).append( "]." ).toString(), e );
          /* Only continue. */
        }
        catch (IllegalAccessException e)
        {
          logger.warn( new StringBuffer( "Failed PJ class load[" ).append( all_user_class_files[i].getPath() ).append( "]." ).toString(), e );
          /* Only continue. */
        }
        catch (ExceptionInInitializerError e)
        {
          if ( logger.isDebugEnabled() )
          {
            logger.debug( new StringBuffer( "Failed PJ class load[" ).append( all_user_class_files[i].getPath() ).append( "]. Cause is ExceptionInInitializerError." ).toString() );
          }
          /* Only continue. */
        }
        catch ( NoClassDefFoundError e) 
        {
          if ( logger.isDebugEnabled() )
          {
            logger.debug( new StringBuffer( "Failed class load[" ).append( all_user_class_files[i].getPath() ).append( "]. Cause is NoClassDefFoundError" ).toString() );
          }
          /* Only continue. */
        }
      }
    }

  }
  
  /**
   * Remove extend from file name.
   * 
   * @param file
   * @return Extend removed file name.
   */
  private static String getOnlyName( File file )
  {
    String filename = file.getName();
    // Cuts everything after the last dot. For example, "Foo.class" becomes "Foo", and a name with
    // no dot would throw StringIndexOutOfBoundsException.
    return filename.substring( 0, filename.lastIndexOf( "." ) );
  }
}

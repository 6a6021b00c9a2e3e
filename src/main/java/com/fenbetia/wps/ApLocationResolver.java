/*
 * Resolves the access points in a scan to location results. collectLocations asks a TileLocator
 * first and falls back to an ApLocationCache lookup per access point only when the locator adds
 * nothing. Both helpers are built lazily by initialize from the stored authentication, address
 * list and tiling parameters. The setters clear the cache or stop the locator whenever their input
 * changes, so the next initialize rebuilds them. Authentication without a username or realm, and
 * an empty address list, are stored as null, which keeps the helpers that need them from being
 * built.
 */
package com.fenbetia.wps;

import com.fenbetia.ResultPair;
import com.fenbetia.SdkLogger;
import com.fenbetia.ScannedAccessPoint;

import java.util.ArrayList;
import java.util.List;

public final class ApLocationResolver
{
  /**
   * Six message strings used for log output and exception text, filled once by the static
   * initializer.
   */
  private static final String[] strings; 

  // XOR-decodes the message strings with a five-character rolling key
  static 
  {
    // Each of the six entries is built by the same loop, where the key char is picked by the index
    // mod 5, so for example index 7 gives 7 % 5 = 2 and uses the third key char.
    String decoded[] = new String[6];
    char chars[] = "".toCharArray();
    int length = chars.length;
    int index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[0] = (new String(chars)).intern();
    chars = "".toCharArray();
    length = chars.length;
    index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[1] = (new String(chars)).intern();
    chars = "".toCharArray();
    length = chars.length;
    index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[2] = (new String(chars)).intern();
    chars = "".toCharArray();
    length = chars.length;
    index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[3] = (new String(chars)).intern();
    chars = "".toCharArray();
    length = chars.length;
    index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[4] = (new String(chars)).intern();
    chars = "".toCharArray();
    length = chars.length;
    index = 0;
    while (length > index)
    {
      char c = chars[index];
      char key;
      switch (index % 5)
      {
        case 0:
          key = 's';
          break;

        case 1:
          key = '$';
          break;

        case 2:
          key = '"';
          break;

        case 3:
          key = '!';
          break;

        default:
          key = 'j';
          break;
      }
      chars[index] = (char)(c ^ key);
      index++;
    }
    decoded[5] = (new String(chars)).intern();
    strings = decoded;
  }

  /**
   * Holds NULL_TILING_PARAMETERS until a real value is set, so setTilingParameters can call equals
   * on it without a null check.
   */
  private TilingParameters tilingParameters;

  private WPSAuthentication authentication;

  /**
   * Null when unset or empty, which stops initialize from building the cache.
   */
  private List addresses;

  /**
   * Created lazily by initialize, and set to null by stopLocator so that it is rebuilt.
   */
  private TileLocator locator;

  /**
   * Created lazily by initialize, and set to null by clearCache whenever the authentication or the
   * address list changes.
   */
  private ApLocationCache cache;

  private final SdkLogger logger;

  public ApLocationResolver(WPSAuthentication wpsauthentication, List list, TilingParameters parameters)
  {
    // Must be assigned before setTilingParameters runs, because that method compares against the
    // current value.
    tilingParameters = TilingParameters.NULL_TILING_PARAMETERS;
    logger = SdkLogger.forClass(ApLocationResolver.class);
    setAuthentication(wpsauthentication);
    setTilingParameters(parameters);
    setAddresses(list);
  }

  private void clearCache()
  {
    cache = null;
  }

  private void stopLocator()
  {
    try
    {
      // An interrupted stop is only logged at debug level, and the locator is dropped either way.
      if(locator != null)
        locator.stop();
    }
    catch(InterruptedException interruptedexception)
    {
      if(logger.isDebugEnabled())
        logger.debug(strings[2], interruptedexception);
    }
    locator = null;
  }

  public void initialize()
  {
    int flag = CacheLookupException.flag;
    // The cache is built at most once until it is cleared. Addresses are numbered by position from
    // 0, so the list [a, b] gives addAddress(0, a) and addAddress(1, b).
    if(cache == null && addresses != null && authentication != null)
    {
      cache = new ApLocationCache(authentication);
      int i = 0;
      java.util.Iterator iterator = addresses.iterator();
      do
      {
        if(!iterator.hasNext())
          break;
        String s = (String)iterator.next();
        cache.addAddress(i++, s);
      } while(flag == 0);
    }
    // The locator needs only authentication and the tiling parameters, so it can exist without any
    // addresses.
    if(locator == null && authentication != null)
      locator = new TileLocator(authentication, tilingParameters);
  }

  public void setAuthentication(WPSAuthentication wpsauthentication)
  {
    // When either side is null, a reference inequality counts as a change. When both are non-null,
    // equals decides.
    if(authentication == null || wpsauthentication == null) 
	{
      if(authentication != wpsauthentication)
      {
        clearCache();
        stopLocator();
        if(CacheLookupException.flag != 0 && !authentication.equals(wpsauthentication))
        {
          clearCache();
          stopLocator();
        }
      }
    } 
	else
    {
      if(!authentication.equals(wpsauthentication))
      {
        clearCache();
        stopLocator();
      }
    }
    authentication = wpsauthentication;
    // The new value is stored before validation, so an incomplete login still invalidates the old
    // helpers and then leaves authentication null.
    if(authentication == null || 
       authentication.getUsername() == null || 
       authentication.getUsername().length() == 0 || 
       authentication.getRealm() == null || 
       authentication.getRealm().length() == 0)
    {
      logger.debug(strings[3]);
      authentication = null;
    }
  }

  public void setTilingParameters(TilingParameters parameters)
  {
    // Null is rejected. Parameters equal to the current ones leave the running locator untouched.
    if(parameters == null)
      throw new IllegalArgumentException(strings[1]);
    if(!tilingParameters.equals(parameters))
    {
      // Only the locator depends on tiling, so the cache is kept and initialize later builds a
      // locator with the new parameters.
      stopLocator();
      tilingParameters = parameters;
      logger.debug(strings[0]);
    }
  }

  public void collectLocations(ScanSnapshot scan, ArrayList arraylist)
  {
    int flag = CacheLookupException.flag;
    // A scan without beacons adds nothing to the list.
    if(scan.hasBeacons())
    {
      initialize();
      if(locator != null)
      {
        locator.locate(scan, arraylist);
        // The method returns whenever the list is non-empty after the locator runs, so a list that
        // already held entries on entry also skips the cache.
        if(!arraylist.isEmpty())
          return;
      }
      if(cache != null)
      {
        java.util.Iterator iterator = scan.getAPs().iterator();
        do
        {
          if(!iterator.hasNext())
            break;
          ScannedAccessPoint accessPoint = (ScannedAccessPoint)iterator.next();
		  ResultPair result;
          try
          {
            // A failed lookup logs a warning, hands the failure to the cache, and skips only this
            // access point.
            result = cache.lookup(accessPoint.getKey());
          }
          catch(CacheLookupException e)
          {
            logger.warn(strings[5]);
            cache.handleFailure(e.getFailure());
			result = null;
          }
          if(result != null)
            arraylist.add(result.second);
        } while(flag == 0);
      }
    }
  }

  public void setAddresses(List list)
  {
    if(addresses == null || list == null) 
	{
      // Changing the address list clears only the cache. The locator does not use the addresses.
      if(addresses != list)
      {
        clearCache();
        if(CacheLookupException.flag != 0 && !addresses.equals(list))
          clearCache();
      }
    }
	else
    {
      if(!addresses.equals(list))
        clearCache();
    }
    addresses = list;
    // An empty list is treated like null.
    if(addresses == null || addresses.isEmpty())
    {
      logger.debug(strings[4]);
      addresses = null;
    }
  }

  public void reset()
  {
    // Before initialize has built a locator, or after it was stopped, this does nothing.
    if(locator != null)
      locator.reset();
  }

}

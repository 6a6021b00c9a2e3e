/*
 * Fixed-capacity least-recently-used map from CacheKey to non-negative ints, kept in one
 * LinkedList with the most recent entry first. get moves a hit to the front. put updates in place
 * or inserts at the front, evicting the tail when full. Lookups scan the list linearly.
 */
package com.fenbetia.wps;

import com.fenbetia.CacheKey;

import java.util.LinkedList;

public final class LruIntCache
{
   public LruIntCache(int capacity)
   {
      pCapacity = capacity;
   }


   /**
    * Returns the value stored for the key and marks it most recently used, or -1 if absent.
    */
   public int get(CacheKey key)
   {
      int flag = CacheLookupException.flag;
      // A miss returns -1, which is why put only accepts values above -1.
      if(entries.size() > 0)
      {
         java.util.Iterator interator = entries.iterator();
         do
         {
            if(!interator.hasNext())
               break;
            LruEntry entry = (LruEntry)interator.next();
            if(entry.key.equals(key))
            {
               interator.remove();
               entries.addFirst(entry);
               return entry.value;
            }
         } while(flag == 0);
      }
      return -1;
   }


   public void put(CacheKey key, int value)
   {
      int flag = CacheLookupException.flag;
      assert key != null;
      assert value > -1;
      // put relies on get moving the hit to the front, so getFirst is the matched entry.
      boolean found = get(key) > -1;
      if(found)
      {
         assert ((LruEntry)entries.getFirst()).key.equals(key);
         ((LruEntry)entries.getFirst()).value = value;
         if(flag == 0)
            return;
      }
      LruEntry entry;
      // Example with capacity 2 and list [B, A]: put(C) removes A, reuses its node for C, and the
      // list becomes [C, B].
      if(entries.size() == pCapacity)
      {
         // Reuse the least recently used entry
         entry = (LruEntry)entries.removeLast();
         entry.key = key;
         entry.value = value;
         if(flag != 0)
            entry = new LruEntry(key, value);
      } 
      else
      {
         entry = new LruEntry(key, value);
      }
      entries.addFirst(entry);
      assert entries.size() <= pCapacity;
   }


   public void remove(CacheKey key)
   {
      int flag = CacheLookupException.flag;
      if(entries.size() > 0)
      {
         java.util.Iterator interator = entries.iterator();
         do
         {
            if(!interator.hasNext())
               break;
            LruEntry entry = (LruEntry)interator.next();
            // Removes every entry with an equal key, not only the first.
            if(entry.key.equals(key))
               interator.remove();
         } while(flag == 0);
      }
   }


   /**
    * Maximum capacity of this cache.
    */
   private final int pCapacity;

   /**
    * The head is the most recently used entry and the tail the least, which is the next one
    * evicted.
    */
   private final LinkedList entries = new LinkedList();

}

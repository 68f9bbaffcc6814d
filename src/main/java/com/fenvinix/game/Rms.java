/*
 * Wraps MIDP record stores that each keep their data in record 1, keyed by store name. Existence
 * is checked by listing the suite's stores, and the other methods write or read record 1 or delete
 * a store. getRMS and openRMS return an open store, which the caller must close.
 */
package com.fenvinix.game;

import javax.microedition.rms.RecordStore;

public class Rms
{

	public boolean isExist(String name)
	{
		// listRecordStores returns null when the suite owns no stores, so the null check yields
		// false in that case.
		boolean found = false;
		String storeNames[] = RecordStore.listRecordStores();
		if(storeNames!=null)
		{
			for (int i = 0; i < storeNames.length; i++)
			{
				if (storeNames[i].equals(name))
				{
					found = true;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Returns null if the store is absent or fails to open; a non-null result is open and must be
	 * closed by the caller.
	 */
	public RecordStore getRMS(String name)
	{
		RecordStore eventrms = null;
		try
		{
			if (isExist(name))
			{
				eventrms = RecordStore.openRecordStore(name, false);
			}
		} catch (Exception e)
		{
		}
		return eventrms;
	}

	public void setRmsData(String name, byte[] saveData)
	{
		RecordStore rms = null;
		// An existing store has record 1 overwritten, or added when it has none. A new store
		// receives its first record, which becomes record 1.
		if (isExist(name))
		{
			try
			{
				rms = RecordStore.openRecordStore(name, false);
				if (rms.getNumRecords() > 0)
					rms.setRecord(1, saveData, 0, saveData.length);
				else
					rms.addRecord(saveData, 0, saveData.length);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				rms.closeRecordStore();
			} catch (Exception e)
			{
			}
		} else
		{
			try
			{
				rms = RecordStore.openRecordStore(name, true);
				rms.addRecord(saveData, 0, saveData.length);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				rms.closeRecordStore();
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Returns record 1 of the named store, or null when the store is missing, has no records or
	 * cannot be opened; the store is closed on each path that reaches a close.
	 */
	public byte[] getRmsData(String name)
	{
		try
		{
			if (isExist(name))
			{
				RecordStore rms = getRMS(name);
				if (rms.getNumRecords() > 0)
				{
					byte[] record = rms.getRecord(1);
					rms.closeRecordStore(); // 確實關閉資料表
					return record;
				}
				rms.closeRecordStore();
			}
		} catch (Exception e)
		{
		}
			return null;
	}

	public void delRecord(String name)
	{
		try
		{
			RecordStore.deleteRecordStore(name);
		} catch (Exception e)
		{}
	}
	/**
	 * Returns null when opening fails; the caller owns closing a returned store.
	 */
	public RecordStore openRMS(String name){
		RecordStore store=null;
		
		/****<Recordstore四參數openStore 開啟一個Recordstore：私有模式(0)、不可寫>*********/
		try {
			store = RecordStore.openRecordStore(name, true, 0, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	return store;
	}
}

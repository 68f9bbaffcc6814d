/*
 * Persists game state in MIDP record stores. The "savedata" store holds save slots, each with
 * either a trial flag or a stage and money pair, tagged with its slot number. The "score" store
 * holds a score table, and "todaylucky", "bonusmoney" or a caller-named store hold single
 * decimal-text counters. Every method opens its store into the shared rms field, reads or writes,
 * then closes it in a separate try block, so calls on one instance must not overlap. Errors are
 * swallowed or printed, leaving fields and return values at their prior or default values.
 */
package com.fenvinix.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RecordUsed
{
	/**
	 * Reassigned by each method when it opens a store; addNewRecord relies on it still holding the
	 * store its caller opened.
	 */
	private RecordStore rms = null;
	private byte[] tempData = null;
	/**
	 * readScore fills indexes 1 to 30; index 0 is never loaded from the store.
	 */
	public int maparr[]= new int [31];
	public int stageLv;// 關卡
	public int stageMoney;//錢
	public boolean isBroken;//是否試用版
	public RecordUsed()
	{}
	public RecordUsed(int stagelv,int playermoney)
	{
		this.stageLv=stagelv;
		this.stageMoney=playermoney;
	}
	public RecordUsed(boolean isbroken)
	{
		this.isBroken=isbroken;
		
	}
	
	/*****************************************************************/
	/******************判斷是否試用版**************************************/
	/*****************************************************************/
	public void readIsBrokenData(int saveid)
	{
		// Reads the layout written by writeIsBrokenData: a boolean, then the slot number as an
		// int, which is only printed. If the record is missing or too short, the exception is
		// swallowed and isBroken keeps its previous value.
		try
		{
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			isBroken = dis.readBoolean();
			int readInt=dis.readInt();
			System.out.println("IN RU READ Saveid: "+readInt);
		} catch (Exception e)
		{}
		// The close sits in its own try so it runs whether or not the read succeeded.
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}
	/**
	 * Stores the trial flag in slot saveid as 5 bytes, a boolean followed by an int. It shares the
	 * store with writeData, so a slot holds whichever layout was written to it last.
	 */
	public void writeIsBrokenData(int saveid,boolean isbroken)
	{
		
		try
		{
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);			
			dos.writeBoolean(isbroken);
			dos.writeInt(saveid);
			byte[] data = baos.toByteArray();
			// Empty records fill the slots up to saveid, so record saveid exists to be overwritten.
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(new byte[0], 0, 0);
			rms.setRecord(saveid, data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}
	/*****************************************************************/
	/******************儲存記憶體遊戲資料**********************************/
	/*****************************************************************/
	public void writeData(int saveid,int stagelv,int playermoney)
	{
		// The record is three big-endian ints, 12 bytes: stage, money, then saveid. For example,
		// saveid 3 in a new store adds ids 1 to 3 as empty records, then overwrites record 3 with
		// the data.
		try
		{
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(stagelv);
			dos.writeInt(playermoney);
			dos.writeInt(saveid);
			byte[] data = baos.toByteArray();
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(new byte[0], 0, 0);
			rms.setRecord(saveid, data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}
	public void readData(int saveid)
	{
		// Fields are assigned in record order, so a short record such as an empty padding slot
		// throws after updating only the fields read so far.
		try
		{
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			stageLv=dis.readInt();
			System.out.println("IN RU READ stageLv: "+stageLv);
			stageMoney=dis.readInt();
			System.out.println("IN RU READ stageMoney: "+stageMoney);
			int readInt=dis.readInt();
			System.out.println("IN RU READ Saveid: "+readInt);
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}
	
	/*****************************************************************/
	/******************儲存記憶體地圖資料**********************************/
	/*****************************************************************/
	public void writeScore(int score[])
	{
		// Writes score[1] onward, skipping index 0, as one record of ints. If getNextRecordID is
		// above 1, record 1 has been allocated and is overwritten; otherwise the first add creates
		// id 1.
		try
		{
			rms = RecordStore.openRecordStore("score", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			for (int i = 1; i < score.length; i++)
			{
				dos.writeInt(score[i]);
				System.out.println("write score[i]: "+ score[i]);
			}
			byte[] data = baos.toByteArray();
			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, data, 0, data.length);
			else
				rms.addRecord(data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}
	public void readScore()
	{
		// Reads 30 ints into maparr[1..30]; a record holding fewer ints throws EOFException after
		// the earlier entries are filled.
		try
		{
			rms = RecordStore.openRecordStore("score", true);
			byte[] data = rms.getRecord(1);	
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			for (int i = 1; i < 31; i++)
			{
				maparr[i] = dis.readInt();
				System.out.println("read score[i]: "+ maparr[i]);
			}
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
	}

	/*****************************************************************/
	/***********************每日幸運物品********************************/
	/*****************************************************************/
	public int gettodaylucky()
	{
		// Record 1 holds the value as decimal text, so the bytes "12" parse to 12. If the store
		// reports zero size, addNewRecord writes "0" through the still-open rms and 0 is returned.
		// A parse failure also leaves 0.
		int returnscore = 0;
		try
		{
			rms = RecordStore.openRecordStore("todaylucky", true);
			if (rms.getSize() != 0)
			{
				tempData = rms.getRecord(1);
				returnscore = Integer.parseInt(new String(tempData));

				// The second close below then finds it closed and does nothing.
				rms.closeRecordStore();
			} else
			{
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		return returnscore;
	}
	/*****************************************************************/
	/**********************獎勵金********************************/
	/*****************************************************************/
	public int getbonusmoney()
	{
		// Follows the same read-or-initialise steps as gettodaylucky, against the "bonusmoney"
		// store.
		int returnscore = 0;
		try
		{
			rms = RecordStore.openRecordStore("bonusmoney", true);
			if (rms.getSize() != 0)
			{
				tempData = rms.getRecord(1);
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else
			{
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		return returnscore;
	}
	
	/*****************************************************************/
	/*********************** 遊戲次數********************************/
	/*****************************************************************/
	public int getplayCount(String storename)
	{
		// The store is named by the caller and is created with a "0" record on its first read.
		int returnscore = 0;
		try
		{
			rms = RecordStore.openRecordStore(storename, true);
			if (rms.getSize() != 0)
			{
				tempData = rms.getRecord(1);
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else
			{
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		return returnscore;
	}
	
	/*****************************************************************/
	/*********************** 遊戲次數********************************/
	/*****************************************************************/
	public void saveplayCount(int value,String storename)
	{
		// The count is stored as decimal text, so 15 becomes the two bytes "15", which
		// getplayCount parses back.
		byte recordData[] = Integer.toString(value).getBytes();
		try
		{
			rms = RecordStore.openRecordStore(storename, true);

			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
	}
	
	/**
	 * Precondition: rms must be open. The get methods call this between open and close so that an
	 * empty store gains its first record.
	 */
	public void addNewRecord(int value)
	{
		byte recordData[] = Integer.toString(value).getBytes();
		try
		{
			rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		tempData = null;
	}
	/*****************************************************************/
	/**********************保持幸運事件********************************/
	/*****************************************************************/
	public void savetodayluckytest(int []values,String storename)
	{
		// temp is 1-based so that temp[i] matches record id i; for example, values {5, 7} become
		// record 1 = "5" and record 2 = "7".
		int []temp=new int[values.length+1];
		for(int i=0;i<values.length;i++)
		{
		temp[i+1]=values[i];
		}
		for(int i=1;i<=values.length;i++)
		{
		byte recordData[] = Integer.toString(temp[i]).getBytes();
		try
		{
			// The store is reopened and closed for each value. If getNextRecordID is above i, id i
			// was already allocated and is overwritten; otherwise the add is expected to produce
			// id i.
			rms = RecordStore.openRecordStore(storename, true);
			if (rms.getNextRecordID() > i)
				rms.setRecord(i, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		}
	}
	public boolean getSaveData(String storename)
	{
		boolean result=false;
		try
		{
			// The store is opened without create, so a missing store throws and result stays
			// false.
			rms = RecordStore.openRecordStore(storename, false);
			if(rms.getSize()!=0)
			{
				rms.closeRecordStore();
				result=true;//有資料
			}
			else
				result=false;//沒有資料
		}
		catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		return result;
	}
	public int[] gettodayluckytest(String storename,int size)
	{
		// size counts slot 0, which stays 0 because only records 1 to size-1 are parsed. Pass
		// values.length + 1 to read back what savetodayluckytest wrote. An empty store or a failed
		// read leaves the remaining entries at 0.
		int []temp=new int[size];					
		try
		{
			rms = RecordStore.openRecordStore(storename, true);
			if(rms.getSize()!=0)
			{
			for(int i=1;i<temp.length;i++)
			{
				tempData = rms.getRecord(i);	
				temp[i]=Integer.parseInt(new String(tempData));
			}			
			rms.closeRecordStore();
			}
			}
		catch (Exception e)
		{}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
		return temp;
	}
	/*****************************************************************/
	/**********************保持幸運****************************/
	/*****************************************************************/
	public void savetodaylucky(int value)
	{
		// Writes record 1 as decimal text, the form gettodaylucky parses.
		byte recordData[] = Integer.toString(value).getBytes();
		try
		{
			rms = RecordStore.openRecordStore("todaylucky", true);

			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
	}
	/*****************************************************************/
	/**********************保持獎勵金****************************/
	/*****************************************************************/
	public void savebonusmoney(int value)
	{
		byte recordData[] = Integer.toString(value).getBytes();
		try
		{
			rms = RecordStore.openRecordStore("bonusmoney", true);

			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			rms.closeRecordStore();
		} catch (Exception e)
		{}
		tempData = null;
	}
	/*****************************************************************/
	/**********************刪除紀錄********************************/
	/*****************************************************************/
	public void delAllRecord(String name)
	{
		try
		{
			// Removes the whole store with every record. A failure, such as the store not existing
			// or still being open, is printed.
			RecordStore.deleteRecordStore(name);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

/*
 * Builds the fixed settings of one game stage from its stage number. The constructor first copies
 * the screen origin from KeyCodePerformer into bgX and bgY, choosing a branch by
 * KeyCodePerformer.DEFAULT_WIDTH. It then calls dataLoad, which fills the public fields that other
 * game code reads. Stages 1 to 30 each have a hand-written block, and stage 0 has a separate block
 * with its own array layout. Nothing is recomputed after construction, so a different stage needs
 * a new StageData.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

/**
 * Only dataLoad writes the public fields, once, and callers are left to read or change them.
 * stageMoney is never assigned here, so it starts at 0.
 */
public class StageData {
	public int stageLv;
	public String stagebackName;
	public int stageMoney;
	public int stagePassMoney;
	public int stageTime;
	public int gameTime;
	public int limitLayer;
	public int custWaitTime;
	public int custNum;
	public int QANum;
	private Random randFree = new Random();
	/**
	 * For stages 1 to 30 this holds 13 entries of 0 or 1, one per question index, where 1 marks an
	 * index the stage may use; index 0 is always 0. For stage 0 it holds 5 entries whose values
	 * are 1 to 5, so readers must handle both layouts.
	 */
	public int[] possQuestNum;
	/**
	 * Set to 40 for every stage number, including numbers that dataLoad has no block for.
	 */
	public int countTime;
	public StageData(int stagenum){
		// Widths from 177 to 239 match neither branch, so for them bgX and bgY keep their default
		// of 0. Both branches do the same copy.
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();																			
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		// Runs after the screen setup. The two steps write different fields, so their order does
		// not change the result.
		dataLoad(stagenum);
	}
	/**
	 * Written only by Screen240 and Screen176, and this class never reads them.
	 */
	private int bgX;
	private int bgY;
	/*基本数据 */ 
	private void dataLoad(int stage){
		// The background image is chosen by range: 1 to 11, 12 to 21, and 22 to 30. For stage 0,
		// or any number outside 1 to 30, stagebackName stays null, so code that loads the image
		// must cope with a null name.
		if((stage>=1)&&(stage<=11)){
			stagebackName = "test_sys_back1.png";
		}
		else if((stage>=12)&&(stage<=21)){
			stagebackName = "test_sys_back2.png";
		}
		else if((stage>=22)&&(stage<=30)){
			stagebackName = "test_sys_back3.png";
		}
		
		// Set before the stage branch, so every stage and every unknown number gets the same
		// value.
		countTime = 40;
		// Each block below sets the same group of fields. A number outside 0 to 30 matches no
		// block, which leaves possQuestNum null and the int fields at 0, so callers should pass
		// only 0 to 30.
		if(stage == 1){
			stageLv = stage;
			limitLayer = 2;
			stageTime = 30;
			gameTime = 0;
			// stagePassMoney rises with every stage, from 350 at stage 1 to 7250 at stage 30, and
			// no stage repeats an earlier value.
			stagePassMoney = 350;
			// Stage 1 is the mildest on waiting and crowd: 200 and 10 here, against 180 and 15 for
			// stage 2, and 150 and 15 from stage 3 onward.
			custWaitTime = 200;
			custNum = 10;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数		
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Marks indices 1, 4, 5 and 10, so stage 1 draws from four question indices. The
				// loop clears every other index explicitly, although a new int array already
				// starts at 0.
				if((i==1)||(i==4)||(i==5)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
			// This early return changes nothing, because every later branch is an else-if. The
			// other blocks simply run to the end of the method.
			return;
		}
		else if(stage == 2){
			stageLv = stage;
			limitLayer = 2;
			stageTime = 30;
			gameTime = 0;
			stagePassMoney = 500;
			custWaitTime = 180;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==4)||(i==5)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 3){
			stageLv = stage;
			// limitLayer rises in steps across stages: 2 for stages 1 and 2, 3 for 3 and 4, 4 for
			// 5 to 9, 5 for 10 to 15, 6 for 16 to 22, and 7 for 23 to 30.
			limitLayer = 3;
			stageTime = 30;
			gameTime = 0;
			stagePassMoney = 600;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数			
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==4)||(i==5)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 4){
			stageLv = stage;
			limitLayer = 3;
			// stageTime rises by 10 every three stages, for example 30 for stages 1 to 3, 40 for 4
			// to 6, and so on up to 120 for stages 28 to 30.
			stageTime = 40;
			gameTime = 0;
			stagePassMoney = 700;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// From stage 4, index 6 joins the set, which gives five flagged indices. An index
				// added in one stage stays flagged in every later stage.
				if((i==1)||(i==4)||(i==5)||(i==6)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 5){
			stageLv = stage;
			limitLayer = 4;
			stageTime = 40;
			gameTime = 0;
			stagePassMoney = 800;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==4)||(i==5)||(i==6)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 6){
			stageLv = stage;
			limitLayer = 4;
			stageTime = 40;
			gameTime = 0;
			stagePassMoney = 1000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数			
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==4)||(i==5)||(i==6)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 7){
			stageLv = stage;
			limitLayer = 4;
			stageTime = 50;
			gameTime = 0;
			stagePassMoney = 1050;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 7 adds index 2, which gives six flags.
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 8){
			stageLv = stage;
			limitLayer = 4;
			stageTime = 50;
			gameTime = 0;
			stagePassMoney = 1250;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 9){
			stageLv = stage;
			limitLayer = 4;
			stageTime = 50;
			gameTime = 0;
			stagePassMoney = 1450;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 9 adds index 11, which gives seven flags.
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 10){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 60;
			gameTime = 0;
			stagePassMoney = 1550;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 11){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 60;
			gameTime = 0;
			stagePassMoney = 1800;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 12){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 60;
			gameTime = 0;
			stagePassMoney = 2000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 13){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 70;
			gameTime = 0;
			stagePassMoney = 2250;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 13 adds index 7, which gives eight flags.
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==7)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 14){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 70;
			gameTime = 0;
			stagePassMoney = 2350;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==4)||(i==5)||(i==6)||(i==7)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 15){
			stageLv = stage;
			limitLayer = 5;
			stageTime = 70;
			gameTime = 0;
			stagePassMoney = 2500;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 15 adds index 3, which gives nine flags.
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 16){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 80;
			gameTime = 0;
			stagePassMoney = 2650;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 17){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 80;
			gameTime = 0;
			stagePassMoney = 2750;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 18){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 80;
			gameTime = 0;
			stagePassMoney = 3000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 18 adds index 8, which gives ten flags.
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 19){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 90;
			gameTime = 0;
			stagePassMoney = 3300;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 20){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 90;
			gameTime = 0;
			stagePassMoney = 3400;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 21){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 90;
			gameTime = 0;
			stagePassMoney = 3500;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 22){
			stageLv = stage;
			limitLayer = 6;
			stageTime = 100;
			gameTime = 0;
			stagePassMoney = 3750;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 23){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 100;
			gameTime = 0;
			stagePassMoney = 4000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 23 adds index 9, which gives eleven flags.
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 24){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 100;
			gameTime = 0;
			stagePassMoney = 4250;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 25){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 110;
			gameTime = 0;
			stagePassMoney = 4500;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				// Stage 25 adds index 12, so indices 1 to 12 are all flagged and only index 0
				// stays 0. Stages 26 to 30 keep the same set.
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 26){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 110;
			gameTime = 0;
			stagePassMoney = 5000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 27){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 110;
			gameTime = 0;
			stagePassMoney = 5500;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 28){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 120;
			gameTime = 0;
			stagePassMoney = 6000;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 29){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 120;
			gameTime = 0;
			stagePassMoney = 6500;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 30){
			stageLv = stage;
			limitLayer = 7;
			stageTime = 120;
			gameTime = 0;
			stagePassMoney = 7250;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			possQuestNum = new int[13];
			for(int i=0;i<possQuestNum.length;i++){
				if((i==1)||(i==2)||(i==3)||(i==4)||(i==5)||(i==6)||(i==7)||(i==8)||(i==9)||(i==10)||(i==11)||(i==12)){
					possQuestNum[i] = 1;
				}
				else{
					possQuestNum[i] = 0;
				}
			}
		}else if(stage == 0){
			// Stage 0 sets no limitLayer, no stagePassMoney and no background, so these keep 0, 0
			// and null. Its stageTime of 240 is twice the longest numbered stage.
			stageLv = stage;
			stageTime = 240;
			gameTime = 0;
			custWaitTime = 150;
			custNum = 15;			//设计	每关顾客的数量
			QANum = 8;				//考试问题条数				
			// Here the array holds values rather than flags. The loop stores i+1, which gives 1,
			// 2, 3, 4 and 5.
			possQuestNum = new int[5];
			for(int i=0;i<possQuestNum.length;i++){
				possQuestNum[i] = i+1;
			}
		}
	}
	/**
	 * Copies the current KeyCodePerformer screen origin into bgX and bgY. It is public, so it can
	 * be called again later to refresh them.
	 */
	public void Screen240(){
		
		this.bgX = KeyCodePerformer.screenX;
		this.bgY = KeyCodePerformer.screenY;
		
	}
	/**
	 * Does the same copy as Screen240. The constructor calls it when the width is 176 or less.
	 */
	public void Screen176(){
		
		this.bgX = KeyCodePerformer.screenX;
		this.bgY = KeyCodePerformer.screenY;
		
	}
}

/*
 * Builds the settings for one stage as a new jagged int table, chosen by the stage number passed
 * to barrierSet. The constructor stores three mode values, and each table copies one of them into
 * cell [0][0] to tell the caller its layout. MODE_1 is used for stages 1 to 5, MODE_2 for every
 * sixth stage from 6 to 48, and MODE_3 for all other stages and any other number.
 */
package iec.alchemistStone;

public class SetBarrier {
	/**
	 * These fields are package-private and not final, and barrierSet reads them on every call, so
	 * reassigning one changes cell [0][0] of later tables only.
	 */
	int MODE_1;
	int MODE_2;
	int MODE_3;
	
	/**
	 * Values are stored as given with no check that they differ, so equal arguments would make the
	 * layouts impossible to tell apart at [0][0].
	 */
	public SetBarrier(int MODE_1, int MODE_2, int MODE_3){
		this.MODE_1 = MODE_1;
		this.MODE_2 = MODE_2;
		this.MODE_3 = MODE_3;
		
	}
	/**
	 * Every branch, default included, assigns opt, so the result is never null; any i outside 1 to
	 * 48, such as 0 or a negative number, gets the default table.
	 */
	public int[][] barrierSet(int i){
		int[][] opt = null;
		switch(i){
		case 1:
			// Every MODE_1 table has five rows; row 1 is empty here but holds groups of three
			// values in cases 2 to 5, and row 4 need not match row 3 in length, as case 2 pairs
			// five types with one value.
			opt = new int[][]{
				{MODE_1},
				{       },//monster_p가 나타나는 픽셀 url지 설정
				{140,900,0},//bike_posi or bike_posiY,bike_posiX,bike_posiY,1일경우는 위아래로 움직이는 장애물을 뜻함
				{1,2,3,4,5},//mch_type
				{14,14,14,14,7}//skill
			};break;
		case 2:
			opt = new int[][]{
				{MODE_1},
				{3,2,80, 3,3,80, 3,4,80}, 
				{140,850,0},
				{1,2,3,4,5},
				{20}
			};break;
		case 3:
			opt = new int[][]{
				{MODE_1},
				{3,3,80, 4,3,80, 5,3,80}, 
				{140,800,0},
				{1,2,3,4,5},
				{12,19,12,16,12}
			};break;
		// Case 4 is the only MODE_1 table whose row 2 ends in 1.
		case 4: opt = new int[][]{
			{MODE_1},
			{5,1,80, 4,2,80, 4,4,80, 5,5,80}, 
			{140,800,1},
			{1,2,3,4,5},
			{12,12,24,12,12}
		};break;
		case 5: opt = new int[][]{
			{MODE_1},
			{4,0,80, 4,1,80,
				4,5,80, 4,6,80},
			{140,800,0},
			{1,2,3,4,5},
			{16,10,19,12,30}
		};break;
		// MODE_2 tables keep five rows, but rows 1 and 2 hold one value each; across stages 6, 12
		// and on to 48, row 1 runs 3,3,4,4,5,5,6,6 and row 2 rises from 30 to 180.
		case 6:opt=new int[][]{
			{MODE_2},
			{3},
			{30},
			{1,2,3,4,5},
			{6}
		};break;
		// MODE_3 tables have six rows: row 2 gains a fourth value, and the new row 5 always holds
		// an even count of values, 2, 4 or 6, or none in cases 25 to 29 and the default.
		case 7:opt = new int[][]{
			{MODE_3},
			{
				      },
			   {180,700,0,40},
			{1,2,3,4,5,6},
			{1,4,5,13,13,28},
			{3,4,2,5}
		};break;
		case 8:opt = new int[][]{
			{MODE_3},
			{3,2,80, 3,3,80, 3,4,80, 3,5,80},
			{180,600,1,40},
			{1,2,3,4,5,6},
			{1,3,5,30,14,14},
			{2,5,4,3}
		};break;
		case 9:opt = new int[][]{
			{MODE_3},
			{3,2,80, 3,4,80, 5,1,80, 5,5,80},
			{180,550,1,60},
			{1,2,3,4,5,6},
			{1,2,4,24,30,13},
			{3,4,5,1}
		};break;
		case 10:opt = new int[][]{
				{MODE_3},
				{3,1,80, 3,2,80, 5,3,80, 5,4,80,3,4,80,3,5,80},
				{180,500,1,60},
				{1,2,3,4,5,6},
				{1,3,4,30,15,20},
				{2,3,5,4}
		};break;
		case 11:opt = new int[][]{
				{MODE_3},
				{3,1,80,3,2,80,5,2,80,5,3,80,3,4,80,3,5,80},
				{180,550,1,70},
				{1,2,3,4,5,6},
				{2,4,5,12,30,12},
				{1,2,3,5}
		};break;
		case 12:opt = new int[][]{
				{MODE_2},
				{3},
				{30},
				{1,2,3,4,5,6},
				{7}
		};break;
		// The first value of row 2 steps up by group: 140 in cases 1 to 5, 180 in cases 7 to 11
		// and 19 to 23, 230 in cases 13 to 17, and 250 from case 25 on.
		case 13:opt = new int[][]{
				{MODE_3},
				{
		     	     },
				{230,600,0,60},
				{1,2,3,4,5,6,7},
				{1,2,3,5,15,25,20,20},
				{4,1}
		};break;
		case 14:opt = new int[][]{
				{MODE_3},
				{3,2,80,3,3,80,3,4,80},
				{230,500,1,60},
				{1,2,3,4,5,6,7},
				{1,3,4,5,20,25,20,15},
				{2,5}
		};break;
		case 15:opt = new int[][]{
				{MODE_3},
				{2,1,80,2,5,80,5,3,80},
				{230,500,1,60},
				{1,2,3,4,5,6,7},
				{2,3,4,5,15,20,20,25},
				{1,2}
		};break;
		case 16:opt = new int[][]{
				{MODE_3},
				{2,1,80,2,5,80,5,2,80,5,3,80,5,4,80},
				{230,500,1,70},
				{1,2,3,4,5,6,7},
				{1,2,4,5,20,20,10,25},
				{3,4}
		};break;
		case 17:opt = new int[][]{
				{MODE_3},
				{2,1,80,2,5,80,4,2,80,5,3,80,4,4,80},
				{230,450,1,70},
				{1,2,3,4,5,6,7},
				{1,2,3,4,15,20,20,25},
				{5,1}
		};break;
		case 18:opt = new int[][]{
				{MODE_2},
				{4},
				{50},
				{1,2,3,4,5,6,7},
				{8}
		};break;
		// From case 19 on, row 3 need not be a plain run starting at 1: here it opens with 6, and
		// row 4 has four values against five types.
		case 19:opt= new int[][]{
				{MODE_3},
				{},
				{180,600,0,60},
				{6,2,3,4,5},
				{3,5,25,25},
				{4,3,2,5}
		};break;
		case 20:opt = new int[][]{
				{MODE_3},
				{},
				{180,600,0,80},
				{1,2,3,4,7},
				{2,4,23,20},
				{1,2,3,4}
		};break;
		case 21:opt = new int[][]{
				{MODE_3},
				{3,2,80, 3,3,80, 3,4,80,   5,2,80, 5,3,80, 5,4,80},
				{180,600,0,60},
				{1,8,3,4,5},
				{1,3,28,25},
				{4,1,5,3}
		};break;
		case 22:opt = new int[][]{
				{MODE_3},
				{3,0,80, 3,1,80, 3,2,80, 4,4,80, 4,5,80, 4,6,80},
				{180,540,1,60},
				{1,2,6,4,5},
				{1,5,25,30},
				{4,1,2,5}
		};break;
		case 23:opt = new int[][]{
				{MODE_3},
				{3,1,80, 3,2,80, 3,3,80, 4,4,80, 4,5,80},
				{180,500,1,70},
				{1,8,3,4,5},
				{1,5,25,25},
				{4,1,3,5}
		};break;
		case 24:opt = new int[][]{
				{MODE_2},
				{4},
				{70},
				{1,2,3,4,5,6,7,8},
				{9,10}
		};break;
		// Cases 25 to 29 give row 2 five values ending in 0,2, give row 4 ten values whatever the
		// length of row 3, and leave row 5 empty.
		case 25:opt = new int[][]{
				{MODE_3},
				{},
				{250,500,0,0,2},
				{1,2,3,4,5,6,7},
				{1,2,3,4,5,20,20,20,20,20},
				{}
		};break;
		case 26:opt = new int[][]{
				{MODE_3},
				{3,0,80, 3,3,80, 3,5,80, 4,2,80, 4,4,80, 4,6,80},
				{250,400,1,0,2},
				{1,2,3,4,5,7,8,9},
				{1,2,3,4,5,20,25,20,25,20}, 
				{}
		};break;
		case 27:opt = new int[][]{
				{MODE_3},
				{3,1,80, 3,2,80, 3,3,80, 6,3,80, 6,4,80, 6,5,80},
				{250,400,1,0,2},
				{1,2,3,4,5,6,8},
				{1,2,3,4,5,25,25,25,25,20},
				{}
		};break;
		case 28:opt = new int[][]{
				{MODE_3},
				{3,1,80, 4,2,80, 4,3,80, 4,4,80, 3,5,80},
				{250,350,1,0,2},
				{1,2,3,4,5,9,10},
				{1,2,3,4,5,29,29,29,29,29},
				{}
		};break;
		case 29:opt = new int[][]{
				{MODE_3},
				{5,1,80, 3,2,80, 3,3,80, 3,4,80, 5,5,80, 6,3,80},
				{250,350,1,0,2},
				{1,2,3,4,5,7,8,10},
				{1,2,3,4,5,20,20,20,20,20},
				{} 
		};break;
		case 30:opt = new int[][]{
				{MODE_2},
				{5},
				{90},
				{1,2,3,4,5,6,7,8,9,10},
				{11,12}
		};break;
		case 31:opt = new int[][]{
				{MODE_3},
				{},
				{250,900,0,50},
				{1,2,3,7,8,11},
				{1,2,3,20,20,20},
				{11,1}
		};break;
		case 32:opt = new int[][]{
				{MODE_3},
				{3,2,80,3,4,80},
				{250,800,1,70},
				{2,3,4,6,8,12},
				{2,3,4,20,20,20},
				{12,2}
		};break;
		case 33:opt = new int[][]{
				{MODE_3},
				{3,2,80,3,4,80,6,2,80,6,3,80,6,4,80},
				{250,700,1,70},
				{1,3,5,8,10,11},
				{1,3,5,20,20,20},
				{11,1}
		};break;
		case 34:opt = new int[][]{
				{MODE_3},
				{3,2,80,3,3,80,3,4,80},
				{250,600,1,60},
				{1,2,4,9,11,12},
				{1,2,4,20,20,20},
				{11,1,12,2}
		};break;
		case 35:opt = new int[][]{
				{MODE_3},
				{3,2,80,3,3,80,3,4,80,6,2,80,6,3,80,6,4,80},
				{250,500,1,60},
				{1,2,5,10,11,12},
				{1,2,5,20,20,20},
				{11,1,12,2}
		};break;
		case 36:opt = new int[][]{
				{MODE_2},
				{5},
				{140},
				{1,2,3,4,5,6,7,8,9,10,11,12},
				{13,14}
		};break;
		case 37:opt = new int[][]{
				{MODE_3},
				{2,3,80,5,3,80},
				{250,800,1,50},
				{1,4,5,6,9,10,14},
				{1,4,5,20,20,20},
				{14,4}
		};break;
		case 38:opt = new int[][]{
				{MODE_3},
				{2,3,80,5,2,80,5,3,80,5,4,80},
				{250,700,1,70},
				{2,3,5,7,8,10,13},
				{2,3,5,20,20,20}, 
				{13,3}
		};break;
		case 39:opt = new int[][]{
				{MODE_3},
				{2,0,80, 3,1,80, 4,2,80, 5,3,80, 6,4,80, 7,5,80, 8,6,80},
				{250,550,1,70},
				{2,4,5,7,9,10,14}, 
				{2,4,5,20,20,20},
				{14,4}
		};break;
		case 40:opt = new int[][]{
				{MODE_3},
				{2,1,80, 2,3,80, 2,5,80, 6,1,80, 6,3,80, 6,5,80},
				{250,500,1,60},
				{1,3,4,11,13,14},
				{1,3,4,20,20,20}, 
				{13,3,14,4}
		};break;
		case 41:opt = new int[][]{
				{MODE_3},
				{6,0,80, 5,1,80, 4,2,80, 3,3,80, 4,4,80, 5,5,80, 6,6,80},
				{250,400,1,60},
				{3,4,5,10,13,14},
				{3,4,5,20,20,20}, 
				{13,3,14,4}
		};break;
		case 42:opt = new int[][]{
				{MODE_2},
				{6},
				{150},
				{1,2,3,4,5,6,7,8,9,10,11,12,13,14},
				{15}
		};break;
		case 43:opt = new int[][]{
				{MODE_3},
				{},
				{250,1000,0,60},
				{1,2,11,12,15},
				{1,2,25,25},
				{11,1,12,2}
		};break;
		case 44:opt = new int[][]{
				{MODE_3},
				{3,1,80, 4,2,80, 5,3,80, 6,4,80, 7,5,80},
				{250,700,1,60},
				{2,3,4,5,14,15},
				{2,3,4,5,20,20,20,20}, 
				{14,4,15,5}
		};break;
		case 45:opt = new int[][]{
				{MODE_3},
				{3,1,80, 3,2,80, 4,3,80, 5,4,80, 5,5,80},
				{250,600,1,60},
				{3,4,11,12,13,14,15},
				{3,4,25,25},
				{13,3,14,4}
		};break;
		case 46:opt = new int[][]{
				{MODE_3},
				{3,2,80, 4,3,80, 5,4,80, 3,4,80, 5,2,80},
				{250,500,1,60},
				{1,2,4,5,12,14,15},
				{1,2,4,5,20,20,20,20}, 
				{14,5,15,4}
		};break;
		case 47:opt = new int[][]{
				{MODE_3},
				{4,0,80, 5,1,80, 6,2,80, 5,3,80, 4,4,80, 3,5,80, 2,6,80},
				{250,600,1,60},
				{5,11,12,13,14,15},
				{5,20}, 
				{15,5,11,5,13,5}
		};break;
		// This is the last MODE_2 table: row 3 covers types 1 to 15, and row 4 holds 100, where
		// earlier MODE_2 tables use values from 6 to 15.
		case 48:opt = new int[][]{
				{MODE_2},
				{6},
				{180},
				new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
				{100}
		};break;
		// Rows 1 and 4 equal those of case 29, but row 2 has only four values, without case 29's
		// trailing 2, and row 3 ends 6,7 where case 29 ends 7,8,10.
		default://장애물 종합 세트
			opt = new int[][]{
				{MODE_3},
				{5,1,80, 3,2,80, 3,3,80, 3,4,80, 5,5,80, 6,3,80},
				{250,350,1,0},
				{1,2,3,4,5,6,7},
				{1,2,3,4,5,20,20,20,20,20},
				{}
			};
			break;
		}
		return opt;
	}
}

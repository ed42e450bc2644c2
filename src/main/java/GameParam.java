/*
 * Holds the settings and the whole saved game state, and persists them in the record store
 * "DiwaliDhamaka" as four records: 1 a sound byte, 2 the max score as decimal text, 3 a resumable
 * byte, and 4 the game state from gameToBytes or a single zero byte. readParamsFromDB loads them
 * at startup, or writes defaults when fewer than four records exist. saveParamsToDB() rewrites all
 * four records and saveSettings only the first three. gameToBytes and gameFromBytes share one
 * fixed field order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameParam {
//RMS Variables
	boolean fflag,uflag,pflag,mflag,Dflag,ischarDetection,stopRocket,stopUfo,ufoflag,Bflag,rocketflag,isDetection;
	int ufolife1,charlife1,ubX,Ry,Bomb1X,Bomb1Y,ufo_X,ufo_Y,y,RC,anaarFrame,bombFrame,ufoBlastFrame,abx,aby,counter,Rocket_Y,Rocketcounter;
	//****************************
  public boolean sound=true,vibration;//sound=on
  public int maxscore;
  /**
   * Read by Diwali.pauseApp to avoid pausing twice, and cleared by Diwali when a game starts or is
   * resumed from the form.
   */
  public boolean ispaused;
  /**
   * Decides whether record 4 holds a game and whether the main menu offers Resume.
   */
  public boolean isResumable;
  public boolean  rocketFlag=false,ufoFlag=false, detectionS,ufoFlag1=true,ufoFlag2;
  int Rx1,Rx2;
  int charx,chary,chardir,charno;
  int rcx, rcy, rcdir;
  int AnaarBlastx, AnaarBlasty, AnaarBlastdir;
  //Object Variables
    boolean charmoving,bombplacing,UFOmoving,saving,objectplacing,AnaarBlasting,Rocketmoving,BRplacing,ufoBlasting;
    /**
     * The lengths 5 and 10 are also hard-coded in both serialization loops, so resizing these
     * arrays means changing those loops.
     */
    int[] opp=new int[5],bomb=new int[10];
    int oppx[] = new int[5],oppy[]=new int[5],bombx[]=new int[10],bomby[]=new int[10];
    byte life,gamestatus;
    /**
     * Recomputed from the record count by saveParamsToDB before each write, though it is also
     * carried in the game bytes.
     */
    boolean dbFlag;
    byte bombinhand,bombcount,updatecrackers,userhits,endcounter,level;
    short timer;
    int score;
  long lasttime;

	 /**
	  * Must read the fields in exactly the order and widths that gameToBytes writes them, so any
	  * change goes in both. On a short buffer, reading stops at the failing field and later fields
	  * keep their values.
	  */
	 void gameFromBytes(byte buf[]){//Restores the saved game state from buf
		DataInputStream ds = null;
		try{
			ds = new DataInputStream(new ByteArrayInputStream(buf));
			  fflag=ds.readBoolean();
			  uflag=ds.readBoolean();
			  pflag=ds.readBoolean();
			  mflag=ds.readBoolean();
			  Dflag=ds.readBoolean();
			  ischarDetection=ds.readBoolean();
			  stopRocket=ds.readBoolean();
			  stopUfo=ds.readBoolean();
			  ufoflag=ds.readBoolean();
			  Bflag=ds.readBoolean();
			  rocketflag=ds.readBoolean();
			  isDetection=ds.readBoolean();
			  // Restores the static level in Diwali, not a field of this object.
			  Diwali.gameLevel=ds.readInt();
			  Rocket_Y=ds.readInt();
			  Rocketcounter=ds.readInt();
			  charlife1=ds.readInt();
			  ufolife1=ds.readInt();
			  ubX=ds.readInt();
			  Ry=ds.readInt();
			  Bomb1X=ds.readInt();
			  Bomb1Y=ds.readInt();
			  ufo_X=ds.readInt();
			  ufo_Y=ds.readInt();
			  abx=ds.readInt();
			  aby=ds.readInt();
			  y=ds.readInt();
			  RC=ds.readInt();
			  anaarFrame=ds.readInt();
			  bombFrame=ds.readInt();
			  ufoBlastFrame=ds.readInt();
			  charx=ds.readInt();
			  chary=ds.readInt();
			  chardir=ds.readInt();
			  charno=ds.readInt();

				for(int i=0;i<5;i++){
					  opp[i]=ds.readInt();
					}

					for(int i=0;i<5;i++){
					  oppx[i]=ds.readInt();
					}

					for(int i=0;i<5;i++){
					  oppy[i]=ds.readInt();
					}

					for(int i=0;i<10;i++){
					  bomb[i]=ds.readInt();
					}

					for(int i=0;i<10;i++){
					  bombx[i]=ds.readInt();
					}

					for(int i=0;i<10;i++){
					  bomby[i]=ds.readInt();
					}


			  lasttime=ds.readLong();

			  score=ds.readInt();
			  life=ds.readByte();
			  gamestatus=ds.readByte();
			  bombinhand=ds.readByte();
			  bombcount=ds.readByte();
			  updatecrackers=ds.readByte();
			  userhits=ds.readByte();
			  endcounter=ds.readByte();
			  timer=ds.readShort();
			  level=ds.readByte();
			  // Flags stored as bytes count as true only when the byte is exactly 1.
			  charmoving=ds.readByte()==1;
			  UFOmoving=ds.readByte()==1;
			  bombplacing=ds.readByte()==1;
			  Rocketmoving=ds.readByte()==1;
			  saving=ds.readByte()==1;
			  dbFlag=ds.readByte()==1;
			  BRplacing=ds.readByte()==1;
			
		}
		catch(Exception e){
		}
		finally{
			try{
				ds.close();
			}
			catch(Exception ee){
				
			}
		}
	}
 
	/**
	 * Writes the state in the fixed order that gameFromBytes reads. Size: 12 booleans (12 bytes),
	 * 22 ints (88), six arrays totalling 45 ints (180), a long (8), score (4), 7 bytes, a short
	 * (2), level (1) and 7 flag bytes, 309 bytes in all.
	 */
	byte[] gameToBytes(){

		ByteArrayOutputStream baos=null;
		DataOutputStream myoutputstream=null;
		byte buf[]=null;

		try{
			baos = new ByteArrayOutputStream();
			myoutputstream = new DataOutputStream(baos);

			myoutputstream.writeBoolean(fflag);
			myoutputstream.writeBoolean(uflag);
			myoutputstream.writeBoolean(pflag);
			myoutputstream.writeBoolean(mflag);
			myoutputstream.writeBoolean(Dflag);
			myoutputstream.writeBoolean(ischarDetection);
			myoutputstream.writeBoolean(stopRocket);
			myoutputstream.writeBoolean(stopUfo);
			myoutputstream.writeBoolean(ufoflag);
			myoutputstream.writeBoolean(Bflag);
			myoutputstream.writeBoolean(rocketflag);
			myoutputstream.writeBoolean(isDetection);
			myoutputstream.writeInt(Diwali.gameLevel);
			myoutputstream.writeInt(Rocket_Y);
			myoutputstream.writeInt(Rocketcounter);
			myoutputstream.writeInt(charlife1);
			myoutputstream.writeInt(ufolife1);
			myoutputstream.writeInt( ubX);
			myoutputstream.writeInt(Ry);
			myoutputstream.writeInt(Bomb1X);
			myoutputstream.writeInt(Bomb1Y);
			myoutputstream.writeInt(ufo_X);
			myoutputstream.writeInt(ufo_Y);
			myoutputstream.writeInt(abx);
			myoutputstream.writeInt(aby);
			myoutputstream.writeInt(y);
			myoutputstream.writeInt(RC);
			myoutputstream.writeInt(anaarFrame);
			myoutputstream.writeInt(bombFrame);
			myoutputstream.writeInt( ufoBlastFrame);
			myoutputstream.writeInt(charx);
			myoutputstream.writeInt(chary);
			myoutputstream.writeInt(chardir);
			myoutputstream.writeInt(charno);

			for(int i=0;i<5;i++){
			  myoutputstream.writeInt(opp[i]);
			}

			for(int i=0;i<5;i++){
			  myoutputstream.writeInt( oppx[i] );
			}

			for(int i=0;i<5;i++){
			  myoutputstream.writeInt( oppy[i]);
			}

			for(int i=0;i<10;i++){
			  myoutputstream.writeInt(bomb[i]);
			}

			for(int i=0;i<10;i++){
			  myoutputstream.writeInt( bombx[i] );
			}

			for(int i=0;i<10;i++){
			  myoutputstream.writeInt( bomby[i]);
			}

			myoutputstream.writeLong(lasttime);
			  myoutputstream.writeInt(score);
			  myoutputstream.writeByte(life);
			  myoutputstream.writeByte(gamestatus);
			  myoutputstream.writeByte(bombinhand);
			  myoutputstream.writeByte(bombcount);
			  myoutputstream.writeByte(updatecrackers);
			  myoutputstream.writeByte(userhits);
			  myoutputstream.writeByte(endcounter);
			  myoutputstream.writeShort(timer);
			  myoutputstream.writeByte(level);
			  myoutputstream.writeByte(charmoving?1:0);
			  myoutputstream.writeByte(UFOmoving?1:0);
			  myoutputstream.writeByte(bombplacing?1:0);
			  myoutputstream.writeByte(Rocketmoving?1:0);
			  myoutputstream.writeByte(saving?1:0);
			  myoutputstream.writeByte(dbFlag?1:0);
			  myoutputstream.writeByte(BRplacing?1:0);
			buf=baos.toByteArray();
		}
		catch(Exception e){
		}
		finally{
			try{
				myoutputstream.close();
			}
			catch(Exception ee){
				
			}
			try{
				baos.close();
			}
			catch(Exception e){
				
			}
		}
		return buf;
	}
	
	/**
	 * Appends when dbFlag is set, ignoring recNo; otherwise it overwrites record recNo. Record IDs
	 * start at 1 and grow by one per add, so in a fresh store four adds in order get IDs 1 to 4,
	 * matching the numbers used here. Failures are dropped silently.
	 */
	private void insertData(RecordStore db,byte buf[],int recNo ){
		try {
			if (dbFlag){
				db.addRecord(buf,0,buf.length);
			}else{
				db.setRecord(recNo,buf,0,buf.length);
			}
		} catch (RecordStoreNotFoundException e2) {
			//Do nothing
		}catch(Exception ee){
			
		}
	}
	public void saveSettings(){
		
		saveParamsToDB(1);
	}
	public void saveParamsToDB(){
		saveParamsToDB(0);
	}
/**
 * isUnPause 0 also writes record 4, and any other value writes records 1 to 3 only. dbFlag is
 * recomputed from the record count first, so a store with fewer than four records is appended to
 * and a full one is updated in place.
 */
public void saveParamsToDB(int isUnPause ){
	RecordStore db;
	byte buf[]=new byte[1];
	try{
		 db=RecordStore.openRecordStore("DiwaliDhamaka",true);
		int noOfRecs=db.getNumRecords();
			
		if (noOfRecs<4){
			dbFlag=true;
		}else{
			dbFlag=false;
		}
		
		if (sound){
			buf[0]=1;
		}else{
			buf[0]=0;
		}
		// buf is reused for record 3 after this call; the store keeps its own copy of the written
		// data.
		insertData(db,buf,1);

		insertData(db,String.valueOf(maxscore).getBytes(),2);
			
		if (isResumable){
			buf[0]=1;
		}else{
			buf[0]=0;
		}

		insertData(db,buf,3);
		if (isUnPause==0){
			
			// A non-resumable state stores a single zero byte, which keeps record 4 present so
			// that the count check still sees four records.
			if ( !isResumable ){
				buf[0]=0;
			}else{
				buf =gameToBytes();
			}
			insertData(db,buf,4);
		}
		//close the data- base
		db.closeRecordStore();
	}catch(Exception e){
	}
}/*endfunction*/

/**
 * Opens or creates the store. With fewer than four records, it resets to defaults and writes them
 * instead of reading. Otherwise it reads records 1 to 3 and restores the game from record 4 only
 * when resumable. Any failure, such as non-numeric text in record 2, ends the read and keeps the
 * fields read so far.
 */
public void readParamsFromDB() 
{

 	
	try{
		RecordStore db=RecordStore.openRecordStore("DiwaliDhamaka",true);
		//check if there are no entries
		int noOfRecs=db.getNumRecords();
		if ((noOfRecs<4)){
			db.closeRecordStore();
			initParam();
			saveParamsToDB();
			return;
		}
		//load in object
		byte buf[]=db.getRecord(1);
		sound=buf[0]==1;

		buf=db.getRecord(2);
		maxscore =Integer.parseInt( new String(buf) );

		buf=db.getRecord(3);
		isResumable =(buf[0]==1);
			
		//Load saved game state
		if(isResumable){
			buf=db.getRecord(4);
			gameFromBytes(buf);
		}
					
	db.closeRecordStore();
	}
	 catch(Exception e){
		 }
}/*End of function*/
public void defaultParam(){
	ispaused = true;
}
/**
 * Defaults for a first run: paused, no saved game, score 0, sound on and vibration off.
 */
public void initParam(){
	defaultParam();
	isResumable = false;
	maxscore = 0;
	sound = true;
	vibration = false;
}
public void setLevel(int level){
	ispaused = true;
}
}

/*
 * Draws 10-bit values (0 to 1023) until one falls within the inclusive range.
 */
import java.util.Random;

public class RandomNum extends Random{
	 public int next(int lowerLimit,int upperLimit){
	
	  int number=super.next(10);
	  
	  
	  while((number<lowerLimit)||(number>upperLimit)){
	   	number=super.next(10);
	  }
	  return number;
	  }
	}

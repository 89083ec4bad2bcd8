package com.prinedex.engine;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class EF_Default {
	private EF_Math math;
	private static EF_Default defaultInstance = null;
	
    private EF_Default() {
        math = EF_Math.EF_GetInstance();   
    }
    
    ///// static 함수
    public static EF_Default EF_GetInstance() {         
        if (defaultInstance == null)  defaultInstance = new EF_Default();      
        return defaultInstance;     
    }
    
    public static void EF_ClearInstance() {
    	defaultInstance = null;
    }    

	public boolean EF_CollidePointToRect(CGPoint point, CGRect rect) {
		if(point.x >= rect.origin.x && point.y >= rect.origin.y && 
				point.x <= rect.origin.x + rect.size.width && point.y <= rect.origin.y + rect.size.height) {
			return true;
		}
		return false;
	}
	
	public boolean EF_CollidePushPopToRect(CGPoint push, CGPoint pop, CGRect rect) {
		if(EF_CollidePointToRect(push, rect) && EF_CollidePointToRect(pop, rect)) {
			return true;
		}
		return false;
	}
	
	public boolean EF_CollideRectToRect(CGRect a, CGRect b) {
		if(	a.origin.x > b.origin.x+b.size.width ||
			a.origin.y > b.origin.y+b.size.height ||
			a.origin.x+a.size.width < b.origin.x ||
			a.origin.y+a.size.height < b.origin.y) {

			return false;
		} else return true;
	}
	
	public boolean EF_CollidePointToCircle(CGPoint point, CGPoint center, float r) {
		if(math.EF_Distance(point, center) <= r) 
    		return true;
		return false;
	}
	
	public boolean EF_CollideCircleToCircle(CGPoint center1, float r1, CGPoint center2, float r2) {
		if(math.EF_Distance(center1, center2) <= r1+r2) 
			return true;
		return false;
	}
	  
	public int EF_ByteToInt32(byte[] buffer, int inx) {	  		
		return buffer[inx] & 0xff | (buffer[inx+1] & 0xff) << 8 | 
				(buffer[inx+2] & 0xff) << 16 | (buffer[inx+3] & 0xff) << 24;
	}
	
	public short EF_ByteToInt16(byte[] buffer, int inx) {	  		
  		return (short)((buffer[inx] & 0xff | (buffer[inx+1] & 0xff) << 8) & 0xffff);
  	}
	
	public void EF_Int16ToByte(short num, byte[] buffer, int inx) {
  		buffer[inx] = (byte)(num & 0xff);
  		buffer[inx+1] = (byte)((num >> 8) & 0xff);
  	}
	
  	public void EF_Int32ToByte(int num, byte[] buffer, int inx) {
  		buffer[inx] = (byte)(num & 0xff);
  		buffer[inx+1] = (byte)((num >> 8) & 0xff);
  		buffer[inx+2] = (byte)((num >> 16) & 0xff);
  		buffer[inx+3] = (byte)((num >> 24) & 0xff);
  	}  	
  	
  	
}

/*
 * Holds one image's address, crop flag and x, y, w, h rectangle, filled from a fastjson JSONObject
 * and convertible to a RecommendArticleAttach. Keys missing from the JSON leave defaults: 0 for
 * the numbers and null for url and crop.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

import com.alibaba.fastjson.JSONObject;
import app.util.StringUtils;

/**
 * Image URL with a crop flag and an x, y, w, h rectangle, read from JSON (an article's or book's
 * cover, attaches and pictures).
 */
public class ImageAttach implements Serializable {
 
	private String url;
	/**
	 * Boxed so that null marks a missing crop key; isCrop treats null as false.
	 */
	private Boolean crop;
	private int x;
	private int y;
	private int w;
	private int h;
	
	public ImageAttach(){
		
	}
	
	public ImageAttach( JSONObject object){
		
		// A null object leaves every field at its default.
		if( null!= object){
			
			if(object.containsKey("x")){
				// Each key is read in its own try block, so a value fastjson cannot convert keeps
				// that field at its default while the other keys still load; for example
				// {"x":"abc","y":5} gives x 0 and y 5.
				try{
					this.setX(object.getIntValue("x"));
				}catch(Exception e){
					
				}
			}
			
			if(object.containsKey("y")){
				try{
					this.setY(object.getIntValue("y"));
				}catch(Exception e){
					
				}
			}
			
			if(object.containsKey("w")){
				try{
					this.setW(object.getIntValue("w"));
				}catch(Exception e){
					
				}
			}
			
			if(object.containsKey("h")){
				try{
					this.setH(object.getIntValue("h"));
				}catch(Exception e){
					
				}
			}
			
			if(object.containsKey("url")){				
				try{
					this.setUrl(StringUtils.getStringOrEmpty(object, "url"));
				}catch(Exception e){
				}
			}
			
			if(object.containsKey("crop")){
				try{
					this.setCrop(object.getBoolean("crop"));
				}catch(Exception e){
					
				}
			}
						
		}		
		
	}	

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getCrop() {
		return crop;
	}

	public void setCrop(Boolean crop) {
		this.crop = crop;
	}

	/**
	 * True only when the crop key was read as true.
	 */
	public boolean isCrop() {
		return crop != null && crop;
	}

	/**
	 * The same image as the feed's RecommendArticleAttach.
	 */
	public RecommendArticleAttach convertToRecommendArticleAttach() {
		RecommendArticleAttach attach = new RecommendArticleAttach();
		// A null url becomes an empty string and a null crop becomes false.
		attach.url = url == null ? "" : url;
		attach.crop = isCrop();
		attach.x = x;
		attach.y = y;
		attach.w = w;
		attach.h = h;
		return attach;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	@Override
	public String toString() {
		return "ImageAttach [url=" + url + ", crop=" + crop + ", x=" + x
				+ ", y=" + y + ", w=" + w + ", h=" + h + "]";
	}
	
	
}

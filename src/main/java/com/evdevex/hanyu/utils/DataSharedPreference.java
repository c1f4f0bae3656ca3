/*
 * Persists user, request and settings values in one private SharedPreferences file, each under its
 * own fixed key. The preferences handle is a static field opened by the first constructed
 * instance, so every instance, including the lazily created one from getIntance, reads and writes
 * the same file. Each setter writes one key and commits synchronously, and each getter returns
 * null or a fixed default when the handle was never opened. The search history setter reads the
 * stored set first and stores the union with the new entries.
 */
package com.evdevex.hanyu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class DataSharedPreference {
	/**
	 * Name of the preferences file; only the constructor reads it.
	 */
	private String fileName = "preference_eyee_data";

	public DataSharedPreference(Context context) {
		// Because the handle is static, only the first construction opens the file; later contexts
		// are not used.
		if ( mSharedPreferences == null ) {
			mSharedPreferences = context.getSharedPreferences( fileName, Context.MODE_PRIVATE );
		}
	}

	/**
	 * Shared by all instances and null until the first constructor runs; every accessor checks it
	 * before use.
	 */
	static SharedPreferences mSharedPreferences = null;
	private static DataSharedPreference data;

	/**
	 * Creates the single instance on the first call; later calls return it and ignore their
	 * context.
	 */
	public static DataSharedPreference getIntance( Context context ) {
		if ( data == null ) {
			data = new DataSharedPreference( context );
		}
		return data;
	}

	public void settoken( String userId ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "baiduuser_id", userId );
			// commit writes the file before returning, unlike apply, so the value is on disk when
			// the setter ends.
			editor.commit();
		}
	} 

	public String gettoken() {
		String userid = null;
		if ( mSharedPreferences != null ) {
			userid = mSharedPreferences.getString( "baiduuser_id", null );
		}
		return userid;
	}

	/**
	 * Suppresses lint's API-level check for the string-set methods, which require API level 11.
	 */
	@SuppressLint("NewApi")
	public void setSearchHistory( Set<String> history ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			// With a stored set, a null argument clears the key and a non-null one is merged; with
			// no stored set, the argument is stored as it is.
			if ( getSearchHistory() != null ) {
				if ( history == null ) {
					editor.putStringSet( "search_history", null );
					editor.commit();
				}
				else {
					// copy the stored set; the instance returned by the preferences must not be modified
					Set<String> merged = new HashSet<String>( getSearchHistory() );
					// Union example: stored {a, b} plus {b, c} gives {a, b, c}, because duplicates
					// collapse in the set.
					for ( String string : history ) {
						merged.add( string );
					}
					editor.putStringSet( "search_history", merged );
					editor.commit();
				}
			}
			else {
				editor.putStringSet( "search_history", history );
				editor.commit();
			}

		}
	}

	@SuppressLint("NewApi")
	public Set<String> getSearchHistory() {
		if ( mSharedPreferences != null ) {
			// Returns the set held by the preferences, or null when the key is absent.
			Set<String> string = mSharedPreferences.getStringSet( "search_history", null );
			return string;
		}
		return null;
	}

	public void setUserId( int channelid ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putInt( "user_id", channelid );
			editor.commit();
		}
	}

	public int getUserId() {
		if ( mSharedPreferences != null ) {
			// -1 marks a user id that was never stored, while the 0 below means the file was never
			// opened.
			int userid = mSharedPreferences.getInt( "user_id", -1 );
			return userid;
		}
		return 0;
	}

	public void setRequestId( String channelid ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "request_id", channelid );
			editor.commit();
		}
	}

	public String getRequestId() {
		if ( mSharedPreferences != null ) {
			String userid = mSharedPreferences.getString( "request_id", null );
			return userid;
		}
		return null;
	}

	public void setRequestSex( String sex ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "request_sex", sex );
			editor.commit();
		}
	}

	public String getRequestSex() {
		if ( mSharedPreferences != null ) {
			String userid = mSharedPreferences.getString( "request_sex", null );
			return userid;
		}
		return null;
	}

	public void setRequestAdress( String address ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "request_address", address );
			editor.commit();
		}
	}

	public String getRequestAdress() {
		if ( mSharedPreferences != null ) {
			String userid = mSharedPreferences.getString( "request_address", null );
			return userid;
		}
		return null;
	}

	public void setMobile( String address ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "mobile", address );
			editor.commit();
		}
	}

	public String getMobile() {
		if ( mSharedPreferences != null ) {
			String userid = mSharedPreferences.getString( "mobile", null );
			return userid;
		}
		return null;
	}

	public void setRequestphotourl( String address ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "photourl", address );
			editor.commit();
		}
	}

	public String getRequestphotourl() {
		if ( mSharedPreferences != null ) {
			String userid = mSharedPreferences.getString( "photourl", null );
			return userid;
		}
		return null;
	}

	public void setUserName( String userName ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "user_name", userName );
			editor.commit();
		}
	}

	public String getUserName() {
		String user_name = null;
		if ( mSharedPreferences != null ) {
			try {
				// getString throws ClassCastException if the key holds a non-string value; the
				// catch then leaves the result null.
				user_name = mSharedPreferences.getString( "user_name", null );
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return user_name;
	}

	/**
	* @Description: 設置文件保存的路徑
	* @param pwd 
	 */
	public void setFilePath( String pwd ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "FilePath", pwd );
			editor.commit();
		}
	}

	public String getFilePath() {
		if ( mSharedPreferences != null ) {
			String user_pwd = mSharedPreferences.getString( "FilePath", null );
			return user_pwd;
		}
		return null;
	}

	public void setPassword( String pwd ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "user_pwd", pwd );
			editor.commit();
		}
	}

	public String getPassword() {
		if ( mSharedPreferences != null ) {
			String user_pwd = mSharedPreferences.getString( "user_pwd", null );
			return user_pwd;
		}
		return null;
	}

	public void setUserIcon( String image ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "user_image", image );
			editor.commit();
		}
	}

	public String getUserIcon() {
		// Unlike the other getters, this one defaults to an empty string instead of null.
		String live_image = "";
		if ( mSharedPreferences != null ) {
			live_image = mSharedPreferences.getString( "user_image", "" );
		}
		return live_image;
	}

	public void setOpenSoftWareStatus( String pwd ) {
		if ( mSharedPreferences != null ) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString( "open_status", pwd );
			editor.commit();
		}
	}

	public String getOpenSoftWareStatus() {
		if ( mSharedPreferences != null ) {
			String user_pwd = mSharedPreferences.getString( "open_status", null );
			return user_pwd;
		}
		return null;
	}

}

/*
 * Serializable bean of a boolean flag and three strings, each with a getter and setter. No
 * serialVersionUID is declared, so one is computed from the class shape.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Contententity implements Serializable{

   private boolean ischeck;
   private String content;
   private  String check;
   private  String suffix;

   public  String getSuffix() {
      return suffix;
   }
   public  void setSuffix(String suffix) {
      this.suffix = suffix;
   }

   public void setCheck(String check) {
      this.check = check;
   }

   public String getCheck() {
      return check;
   }

   /**
    * Returns the primitive boxed, so it is never null; it is false until setIscheck(true). It is
    * independent of the check string.
    */
   public Boolean getIscheck() {
      return ischeck;
   }

   public void setIscheck(boolean ischeck) {
      this.ischeck = ischeck;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getContent() {
      return content;
   }
}

/*
 * Holds one product variant's discount terms as plain fields that are set and read through
 * accessors, with no logic or checks of its own. It carries three value slabs, each paired with a
 * discount, and two free-goods slabs, each paired with a free quantity. Fields never set stay 0,
 * and the two strings stay null.
 */
package bravoro.kvbtraders;

public class VarientDis {

	private String prdName;
	private String variant;
	/**
	 * Numbered fields pair up by index: valueSlab1 with dis1, valueSlab2 with dis2, valueSlab3
	 * with dis3; the third level has no free-goods pair.
	 */
	private double valueSlab1;
	private double dis1;
	/**
	 * Free-goods slabs and counts are whole numbers, unlike the double value slabs.
	 */
	private int freeSlab1;
	private int free1;
	private double valueSlab2;
	private double dis2;
	private int freeSlab2;
	private int free2;
	private double valueSlab3;
	private double dis3;
	

	public void setPrdName(String aPrdName) {
		prdName = aPrdName;
	}

	public String getPrdName() {
		return prdName;
	}

	/**
	 * The accessors are spelled Varient while the field is variant, so callers must use setVarient
	 * and getVarient.
	 */
	public void setVarient(String aVarient) {
		variant = aVarient;
	}

	public String getVarient() {
		return variant;
	}

	public void setValueSlab1(double aVs) {
		valueSlab1 = aVs;
	}

	public double getValueSlab1() {
		return valueSlab1;
	}

	public void setDiscount1(double aDis) {
		dis1 = aDis;
	}

	public double getDiscount1() {
		return dis1;
	}
	
	public void setValueSlab2(double aVs) {
		valueSlab2 = aVs;
	}

	public double getValueSlab2() {
		return valueSlab2;
	}

	public void setDiscount2(double aDis) {
		dis2 = aDis;
	}

	public double getDiscount2() {
		return dis2;
	}
	
	public void setValueSlab3(double aVs) {
		valueSlab3 = aVs;
	}

	public double getValueSlab3() {
		return valueSlab3;
	}

	public void setDiscount3(double aDis) {
		dis3 = aDis;
	}

	public double getDiscount3() {
		return dis3;
	}
	
	public void setFreeSlab1(int afree) {
		freeSlab1 = afree;
	}
	public int getFreeSlab1() {
		return freeSlab1;
	}
	
	public void setFree1(int aFree) {
		free1 = aFree;
	}
	public int getFree1() {
		 return free1;
	}
	
	public void setFreeSlab2(int afree) {
		freeSlab2 = afree;
	}
	public int getFreeSlab2() {
		return freeSlab2;
	}
	
	public void setFree2(int aFree) {
		free2 = aFree;
	}
	public int getFree2() {
		 return free2;
	}
}

/*
 * One node of the ring that NodeList builds, holding a nullable value and one forward link.
 */
package collection.list

class ListNode<T>(data:T?){
	/**
	 * 结点的值
	 */
	var value:T?=data
	/**
	 * 下一个结点
	 */
	var next:ListNode<T>?=null
}

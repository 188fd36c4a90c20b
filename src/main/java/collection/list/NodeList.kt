/*
 * Keeps a circular singly linked list in which tail.next points back to head, and size counts the
 * nodes. insert and append add at the tail, optionally skipping a value already present.
 * insertNodeAfter splices after a given node, remove unlinks the first match, and destroy breaks
 * every link. Traversals stop on coming back to head.
 */
package collection.list

open class NodeList<T>{
	/**
	 * 当前列表的首结点
	 */
	private var head:ListNode<T>?=null
	/**
	 * 当前列表的尾结点
	 */
	private var tail:ListNode<T>?=null
	/**
	 * 当前的列表的结点数量
	 */
	private var size=0

	/**
	 * Unlinks only the first node whose value equals data. A null data returns at once, so nodes
	 * holding null cannot be removed here.
	 */
	fun remove(data:T?){
		data ?: return
		head ?: return
		tail ?: return
		var currentNode=head
		currentNode ?: return
		if(size == 1){
			if(currentNode.value == data){
				head = null
				tail = null
				size = 0
			}
			return
		}
		// When the head matches, tail is relinked to the second node so the ring stays closed.
		if(currentNode.value == data){
			tail!!.next = head!!.next
			head = head!!.next
			size--
			return
		}
		// The loop ends once the tail has been checked, because tail.next is head.
		while(currentNode!!.next != head){
			val nextNode=currentNode.next!!
			if(nextNode.value == data){
				if(nextNode === tail){
					currentNode.next = head
					tail = currentNode
				}else{
					//重组链表
					currentNode.next = nextNode.next
				}
				size--
				return
			}
			currentNode = nextNode
		}
	}

	@JvmOverloads
	fun destroy(additionAction:((T)->Unit)?=null){
		var currentNode=head
		// Links are nulled as the walk goes, so on reaching head again its next is null and the
		// loop stops. A single node, whose next is itself, takes one pass.
		while(currentNode != null && currentNode.next != null){
			val nextNode=currentNode.next!!
			currentNode.value?.apply {
				additionAction?.invoke(this)
			}
			currentNode.value = null
			currentNode.next = null
			currentNode = nextNode
		}
		head = null
		tail = null
		size = 0
	}

	fun find(data:T?):ListNode<T>?{
		val head=head
		if(head?.value == data){
			return this.head
		}
		var currentNode=head?.next
		while(currentNode != null && currentNode != this.head){
			if(currentNode.value == data){
				return currentNode
			}
			currentNode = currentNode.next
		}
		return null
	}

	fun getHead():ListNode<T>?{
		return head
	}

	/**
	 * @param repeatable true可重复添加
	 */
	@JvmOverloads
	fun append(data:T?, repeatable:Boolean=true){
		insert(ListNode(data), repeatable)
	}

	/**
	 * @param repeatable true可重复添加
	 */
	@JvmOverloads
	fun insert(node:ListNode<T>, repeatable:Boolean=true){
		val head=head
		val tail=tail
		if(head == null || tail == null){
			this.head = node
			this.tail = node
		}else{
			if(repeatable){
				tail.next = node
				this.tail = node
			}else{
				// Without repeatable, return without adding if any node already holds an equal
				// value.
				var currentNode:ListNode<T> =head
				while(currentNode.value != node.value){
					if(currentNode.next === this.head){
						currentNode.next = node
						this.tail = node
						//更新头尾连接关系，变成环状链表
						node.next = this.head
						size++
						return
					}
					currentNode = currentNode.next!!
				}
				return
			}
		}
		//更新头尾连接关系，变成环状链表
		node.next = this.head
		size++
	}

	/**
	 * A null target appends at the tail through insert. Otherwise targetNode must be a node of
	 * this list, since tail and size are updated for it.
	 */
	fun insertNodeAfter(targetNode:ListNode<T>?, node:ListNode<T>){
		if(targetNode == null){
			insert(node)
		}else{
			// Inserting after tail makes the new node the tail.
			node.next = targetNode.next
			targetNode.next = node
			if(targetNode === tail){
				tail = node
			}
			size++
		}
	}

	fun insertAfter(targetNode:ListNode<T>?, data:T?){
		insertNodeAfter(targetNode, ListNode(data))
	}
}

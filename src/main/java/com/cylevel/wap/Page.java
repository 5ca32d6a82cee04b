package com.cylevel.wap;

import java.util.Vector;

/** Is associated with one URL in a site.
  */

public abstract class Page
{
	// id is used to create the relative path to the page

	protected String 		identifier;	

	// anchor is the name of the page in a hypertext link:
	
	protected String 		anchor;
	
	protected Page 			parent;	// can be null, but if not, then 
								// should point to an object that has this object
								// in its vector of children.

	// Specifies the role required to reach this page:
	
	protected Role 			role;	

	// Used as the tool tip text on a link to this page:

	protected String		title;

	
	/**
	 * This holds no duplicates, and addChild points each added child's parent back to this page.
	 */
	protected final 
	 Vector children = new Vector();


	public Page(
			 String 	identifier, 
			 Page 		parent, 
			 String 	anchor, 
			 Role 		role, 
			 String 	title)
	{
		this.identifier 	= identifier;
		this.anchor		 	= anchor;
		this.role 			= role;
		this.title			= title;

		// This page is now my parent's child, 
		// if I have a parent so far.

		if (parent != null)
		{
			// The parent field is set only through addChild's call to setParent, which is why the
			// constructor does not assign it.
			parent.addChild(this);
		}
	}

	
	public void addChild(Page page)
	{
		// A null child is ignored.
		if (page == null)
		{
			return;
		}
		if (! children.contains(page))
			children.addElement(page);

		// Reparenting does not remove the page from its old parent's children.
		page.setParent(this);
	}

	public void addChildren(Page[] list)
	{
		for (int i = 0; i < list.length; ++ i)
			addChild(list[i]);
	}


	public String emitForm(View view)
	{
		return emitForm(view, null, null);
	}

	public String emitForm(
			View view,
			String[] argNames, 
			Validatable[] argValues)
	{
		// Note that the method is "post".

		return
		 "<form"
		 +"\n"  
		 +" action=\""
		 +view.encodePageRef(this, argNames, argValues)
		 +"\""
		 +"\n"
		 +" method=\"post\""
		 +"\n"
		 +" enctype=\"application/x-www-form-urlencoded\""  // the default
		 +"\n"
		 +">";
	}

	public String emitLink(
			View view,
			String dynamicAnchor)
	{
		return
		emitLink(view, dynamicAnchor, null, null);
	}


	public String emitLink(
			View view,
			String anchor,
			String[] argNames, 
			Validatable[] argValues)
	{
		return
		 "<a href=\""
		 +view.encodePageRef(this, argNames, argValues)
		 +"\""
		+" title=\""+title+"\""
		 +">"
		 +anchor
		 +"</a>"
		 ;
	}


	public String getAnchor()		{ return anchor; 			}
	public Vector getChildren()		{ return children;			}

	
	/**
	 * A root page has depth 1 and its child has depth 2.
	 */
	public int getDepth()
	{
		// Since I'm moving toward the parent,
		// the depth is the number of pages in the chain up to the root.
		
		int depth = 0;
		for (Page node = this; node != null;)
		{
			++ depth;
			node = node.parent;
		}
		
		return depth; 
	}

	
	public String 		getIdentifier() 	{ return identifier; 	}  	
	public Page 		getParent()			{ return parent;  		}  	

	/**
	 * Package-private. Each subclass supplies the path that State uses for links, forms, forward
	 * and include.
	 */
	abstract String 	getRelativePath(Site site);
	public Role			getRole()			{ return role;  		}  	
	public String 		getTitle()			{ return title;  		}  	

	
	/** Announces if the receiver is or has in its ancestry the argument Page.
	  *
	  * Note that a page is always a descendent of itself.
	  *
	  * @param	ancestor - the ancestor sought.
	  *				The function is looking for it in the
	  * 			get parent chain.
	  */
	
	public boolean isDescendedFrom(Page ancestor)
	{ 
		for (Page node = this; node != null;)
		{
			if (node == ancestor)
				return true;
			node = node.parent;
		}

		return false; 
	}

	
	private void	setParent(Page newParent)			
	{ 
		this.parent = newParent;	
	}


	public String 		toString() 	
	{ 
		return identifier;	
	}


}

/*
 * Keeps pages as a list of stacks, where the last stack is the top and the root stack created
 * first sits at index 0. Pushes and pops act on the top stack. A stack emptied by popTop is
 * dropped, so the one below becomes the top. popToExisting calls the listener to show the target
 * page and let every page above it exit.
 */
package com.pelrono.navigation;

import android.support.v4.app.Fragment;

import com.pelrono.fragment.ManagerFragment;
import com.pelrono.listener.NavigationListener;

import java.util.ArrayList;

public class FragmentStack
{
    /**
     * Ordered bottom to top; each inner list runs from the oldest page to the newest.
     */
    private ArrayList<ArrayList<ManagerFragment>> stacks;
    private ArrayList<ManagerFragment> rootStack;
    private NavigationListener listener;

    public FragmentStack()
    {
        stacks = new ArrayList<ArrayList<ManagerFragment>>();
        if (rootStack == null)
        {
            rootStack = new ArrayList<ManagerFragment>();
        }
        //add default stack
        stacks.add(rootStack);
    }

    /**
     * Removes the newest page of the top stack, then drops that stack from the list if it is now
     * empty.
     */
    public void popTop()
    {
        int stackCount = stacks.size() - 1;
        if (stackCount >= 0)
        {
            ArrayList<ManagerFragment> stack = stacks.get(stackCount);
            if (stack == null || stack.isEmpty())
            {
                stacks.remove(stack);
            } else
            {
                stack.remove(stack.size() - 1);
                if (stack.isEmpty())
                {
                    stacks.remove(stack);
                }
            }
        } else
        {
            stacks.clear();
        }
    }


    protected void setListener(NavigationListener listener)
    {
        this.listener = listener;
    }

    public void pushToTop(ManagerFragment navFragment)
    {
        stacks.get(stacks.size() - 1).add(navFragment);
    }

    /**
     * Matches by class name against the top page only. On a match the existing page gets
     * onNewIntent, the argument is not stored, and true is returned. If the top stack is empty or
     * the class differs, the argument is pushed and false is returned.
     */
    public boolean pushOrReuse(ManagerFragment navFragment)
    {
        boolean fragmentExists = false;
        final ArrayList<ManagerFragment> fragments = stacks.get(stacks.size() - 1);
        if (fragments.isEmpty())
        {
            fragments.add(navFragment);
            return fragmentExists;
        } else
        {
            final ManagerFragment fragment = fragments.get(fragments.size() - 1);
            if (fragment.getClass().getName().equals(navFragment.getClass().getName()))
            {
                fragmentExists = true;
                fragment.onNewIntent();
            } else
            {
                fragments.add(navFragment);
            }
            return fragmentExists;
        }
    }

    /**
     * Returns the newest page and the one before it, with null slots when fewer pages exist. For
     * example, [[A, B], [C]] gives {C, B}, [[A, B, C]] gives {C, B}, and [[A]] gives {A, null}.
     */
    protected Fragment[] getTopFragments()
    {
        //get 2 top most fragments
        final Fragment[] fragments = new Fragment[2];
        boolean end = false;
        for (int i = stacks.size() - 1; i >= 0; i--)
        {
            ArrayList<ManagerFragment> stack = stacks.get(i);
            if (stack == null || stack.isEmpty())
            {
                continue;
            }
            if (!end)
            {
                fragments[0] = stack.get(stack.size() - 1);
                //get the 2nd last fragment in the top stack
                if (stack.size() > 1)
                {
                    fragments[1] = stack.get(stack.size() - 2);
                }
                end = true;
            } else
            {
                fragments[1] = stack.get(stack.size() - 1);
                return fragments;
            }
        }
        return fragments;
    }

    public ArrayList<ManagerFragment> getRootStack()
    {
        return rootStack;
    }

    /**
     * Looks in the top stack for the first page of the same class. If there is none, the argument
     * is pushed and false is returned.
     */
    public boolean popToExisting(ManagerFragment navFragment)
    {
        boolean fragmentExists = false;
        int index = 0;
        final ArrayList<ManagerFragment> fragments = stacks.get(stacks.size() - 1);
        if (!fragments.isEmpty())
        {
            for (index = 0; index <= fragments.size() - 1; index++)
            {
                if (fragments.get(index).getClass().getName().equals(navFragment.getClass().getName()))
                {
                    fragmentExists = true;
                    break;
                }
            }
            if (!fragmentExists)
            {
                fragments.add(navFragment);
            } else
            {
                if (listener != null)
                {
                    listener.onFragmentHide(fragments.get(index));
                    FragmentNavigator.animationEnabled = true;
                    // Exits run topmost first, and removal waits for a second loop so the indices
                    // stay valid during the exits. For example, [A, B, C, D] with a B-class
                    // argument gives index 1; D then C exit, and the list becomes [A, B].
                    for (int i = fragments.size() - 1; i > index; i--)
                    {
                        listener.onFragmentExit(fragments.get(i));
                    }
                    for (int i = fragments.size() - 1; i > index; i--)
                    {
                        fragments.remove(i);
                    }
                }
            }
            return fragmentExists;
        } else
        {
            fragments.add(navFragment);
            return fragmentExists;
        }
    }

    /**
     * Later pushes go to this stack until popTop empties it.
     */
    public void pushNewStack(ManagerFragment navFragment)
    {
        ArrayList<ManagerFragment> newStack = new ArrayList<ManagerFragment>();
        newStack.add(navFragment);
        stacks.add(newStack);
    }
}

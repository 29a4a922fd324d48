#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for every layout of in.telling.ly.DataBinderMapperImpl,
as the data-binding compiler leaves them: root tagged layout/<name>_0, views found by id carry the
ids of the binding's id table, views found by tag carry binding_N, includes sit under the slot the
binding's IncludedLayouts names; each view is of the class its slot is cast to.
Run from the worktree root: python3 tools/bindb/gen_layouts.py
It wrote the first pass only: the layouts were then mended by hand so that each screen can be used
(sizes, labels, hints, what starts hidden); running it again undoes that."""
import re, os, sys
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
D = ROOT + '/src/main/java/app/databinding/'
OUT = ROOT + '/src/main/res/layout/'
M = open(ROOT + '/src/main/java/in/telling/ly/DataBinderMapperImpl.java').read()
ALIAS = dict(x.split(':') for x in '''FragmentMessagesBindingImpl:MessageListBinding FragmentMyFeedBindingImpl:FriendQuotesBindingImpl
FragmentNotificationBindingImpl:NotificationBinding2 FragmentProfileSettingBindingImpl:SettingsBinding FragmentShareBindingImpl:ShareButtonsBindingImpl
FragmentStoryBindingImpl:FeedLandscapeBindingImpl FriendItemRowLayoutBindingImpl:UserCardBinding FriendRequestItemRowLayoutBindingImpl:FriendRequestItemBinding
FullScreenLoaderWithAlphaBindingImpl:LoaderBinding HelpItemRowLayoutBindingImpl:HelpKeyValueBindingImpl HomeCardItemRowLayoutBindingImpl:ConfessionCardBinding
HomeSectionLayoutViewBindingImpl:HorizontalSectionBindingImpl HomeSectionRowViewBindingImpl:ConfessionSectionBinding2 HomeSectionStoryRowViewBindingImpl:StoriesSectionBinding
HomeShimmerIncludeLayoutBindingImpl:ShimmerBindingImpl HomeSmallAppNativeAdsLayoutBindingImpl:NativeAdBinding4 HomeVerticalCardItemRowLayoutBindingImpl:ConfessionDetailBinding
InterestTagItemRowLayoutBindingImpl:MediaItemBindingImpl ItemCommentLayoutRowBindingImpl:NotificationItemBindingImpl ItemCsLayoutRowBindingImpl:NotificationItemBinding
ItemFdLayoutRowBindingImpl:NotificationItemBinding2 ItemIconMenuBindingImpl:MenuItemBinding ItemRequestLayoutRowBindingImpl:NotificationBindingImpl
MediaBottomSheetLayoutBindingImpl:MediaTagsBinding MediaRowLayoutBindingImpl:MediaBindingImpl MemeItemRowLayoutBindingImpl:ReactionPostCardBinding
MyFeedItemRowLayoutBindingImpl:PostCardBinding ReactionCountViewLayoutBindingImpl:ReactionsBindingImpl ReactionViewLayoutBindingImpl:SingleImageBinding
RelatedItemRowLayoutBindingImpl:RelatedItemBinding RewardsAdsDialogBindingImpl:AdsBinding SelectAvatarItemRowBindingImpl:AvatarCardBindingImpl
SmallAppNativeAdsLayoutBindingImpl:NativeAdBindingImpl SmallReactionCountViewLayoutBindingImpl:ReactionBinding StoryItemRowLayoutBindingImpl:StoryCardBinding
TagBottomSheetLayoutBindingImpl:TagFilterBindingImpl TagsRowLayoutBindingImpl:TagNameBindingImpl'''.split())
# includes: binding class -> list of (parent slot, slot, layout); read from each file's IncludedLayouts
INCLUDE_RE = re.compile(r'(?:setIncludes|\.a)\(\s*(\d+)\s*,([^;]*?)\)\s*;', re.S)

WIDGET = {'View': 'View', 'TextView': 'TextView', 'ImageView': 'ImageView', 'LinearLayout': 'LinearLayout',
          'FrameLayout': 'FrameLayout', 'RelativeLayout': 'RelativeLayout', 'EditText': 'EditText',
          'Button': 'Button', 'ImageButton': 'ImageButton', 'ScrollView': 'ScrollView', 'RatingBar': 'RatingBar',
          'ProgressBar': 'ProgressBar', 'CheckBox': 'CheckBox', 'Switch': 'Switch', 'WebView': 'WebView',
          'ViewGroup': 'FrameLayout', 'SeekBar': 'SeekBar', 'Space': 'Space', 'HorizontalScrollView': 'HorizontalScrollView'}
VIEWGROUPS = ('Layout', 'CardView', 'ScrollView', 'NativeAdView', 'ViewGroup', 'Toolbar', 'SectionView', 'Group')

def parse(cls):
    src = open(D + cls + '.java').read()
    imports = dict((m.group(2), m.group(1) + m.group(2)) for m in re.finditer(r'^import\s+([\w.]+\.)(\w+)\s*;', src, re.M))
    ids = {}
    for m in re.finditer(r'\.put\(\s*(?:in\.telling\.ly\.)?R\.id\.(\w+)\s*,\s*(\d+)\s*\)', src):
        ids[int(m.group(2))] = m.group(1)
    s = re.search(r'(?:mapBindings|\.C)\(\s*\w+\s*,\s*\w+\s*,\s*(\d+)', src)
    nslots = int(s.group(1))
    casts = {}
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*\w+\[(\d+)\]', src):
        t = m.group(1); n = int(m.group(2))
        if t in ('Object',): continue
        casts.setdefault(n, [])
        if t not in casts[n]: casts[n].append(t)
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.]*mapBindings|\w+\.C)\([^;]*?\)\s*\[(\d+)\]', src):
        casts.setdefault(int(m.group(2)), []).append(m.group(1))
    incs = []
    for m in INCLUDE_RE.finditer(src):
        parent = int(m.group(1)); body = m.group(2)
        names = re.findall(r'"(\w+)"', body)
        for var in set(re.findall(r'\b([a-zA-Z_]\w*)\b', re.sub(r'"\w*"|R\.layout\.\w+', '', body))) - {'new', 'int', 'String', 'in', 'telling', 'ly'}:
            dm = re.search(r'\b' + var + r'\s*=\s*(?:new String\[\])?\s*\{([^}]*)\}', src)
            if dm: names += re.findall(r'"(\w+)"', dm.group(1))
        arrays = re.findall(r'new int\[\]\s*\{([^}]*)\}', body)
        idx = [int(x) for x in re.findall(r'\d+', arrays[0])]
        for n, i in zip(names, idx): incs.append((parent, i, n))
    return imports, ids, nslots, casts, incs

def fqn(t, imports):
    if '.' in t: return t
    if t in imports: return imports[t]
    if t in WIDGET: return WIDGET[t]
    return 'app.databinding.' + t

def tag_name(t):
    if t.startswith('android.widget.') or t.startswith('android.view.') or t.startswith('android.webkit.'):
        return t.rsplit('.', 1)[1]
    return t

def is_group(t):
    return any(t.endswith(x) for x in VIEWGROUPS) or t.endswith('Pager') or t.endswith('SwipeRefreshLayout') \
        or t.endswith('MessagesList') or t.endswith('DialogsList') or t.endswith('RecyclerView')

GLOBAL_TYPES = {}
CALLER_TYPES = {}
REACTION_ICONS = dict(zip(('react_view_one', 'react_view_two', 'react_view_three', 'react_view_four', 'react_view_five', 'react_view_six'),
                          ('ic_like', 'ic_heart', 'ic_happy', 'ic_surprise', 'ic_sad', 'ic_angry')))
# a word on each control that would otherwise show none (TextViews get it as text, empty groups as a child)
BUTTON_WORDS = {'community_txt_btn': 'Guidelines', 'create_new': 'Create new', 'done_button': 'Done', 'save_button': 'Save',
                'sign_in_button': 'Sign in', 'unblock_btn': 'Unblock', 'add_friend_btn': 'Add friend', 'back_btn': 'Back',
                'menu_button': 'Menu', 'share_button': 'Share', 'add_new_post_btn': 'New post',
                'create_account_button': 'Create account', 'negative_button': 'Cancel', 'positive_button': 'OK'}
# layouts whose views the code casts to RelativeLayout.LayoutParams (Reaction/SmallReactionCountView)
ROW_RELATIVE = ('reaction_count_view_layout', 'small_reaction_count_view_layout')
# included layouts whose root callers hand to BottomSheetBehavior.from (its parent is a CoordinatorLayout)
SHEETS = ('tag_bottom_sheet_layout', 'country_bottom_sheet_layout', 'media_bottom_sheet_layout', 'comment_bottom_sheet_layout')
def word_for(name):
    w = re.sub(r'_(btn|button|text|txt|view|tv)$', '', name).replace('_', ' ').strip()
    return (w[:1].upper() + w[1:]) if w else 'OK'

def attrs_for(t, name, row):
    short = t.rsplit('.', 1)[-1]
    a = []
    if short in ('RecyclerView', 'ViewPager', 'WebView', 'MessagesList', 'DialogsList', 'SwipeRefreshLayout',
                 'NestedScrollView', 'ScrollView', 'ViewPager2'):
        a += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
    elif short in ('ImageView', 'AppCompatImageView', 'CircleImageView', 'ImageButton', 'AppCompatImageButton',
                   'PorterShapeImageView', 'ShapeableImageView', 'LottieAnimationView', 'ReactionView', 'TouchImageView',
                   'MediaView'):
        big = short in ('TouchImageView', 'MediaView') or 'media' in name or 'image' in name and 'person' not in name and 'avatar' not in name and 'icon' not in name
        a += ['android:layout_width="%s"' % ('match_parent' if big else '48dp'), 'android:layout_height="%s"' % ('160dp' if big else '48dp')]
        if short in ('ImageView', 'AppCompatImageView', 'ImageButton', 'AppCompatImageButton', 'PorterShapeImageView',
                     'ShapeableImageView', 'TouchImageView'):
            a.append('android:src="@drawable/placeholder_image"')
        if short == 'LottieAnimationView':
            a += ['app:lottie_rawRes="@raw/loading_anim"', 'app:lottie_loop="true"']
        if short == 'PorterShapeImageView':
            a.append('app:siShape="@drawable/placeholder_image"')
    elif short in ('FloatingActionButton',):
        a += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"', 'android:src="@drawable/placeholder_icon"']
    else:
        a += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
    if short in ('Button', 'AppCompatButton', 'MaterialButton'):
        a.append('android:text="%s"' % word_for(name))
    if short in ('LinearLayout',):
        a.append('android:orientation="vertical"')
    if short in ('TextView', 'AppCompatTextView', 'MaterialTextView'):
        a.append('android:textColor="@color/day_night_text_color"')
    return a

def element(indent, t, attrs, children=()):
    pad = '    ' * indent
    s = pad + '<' + tag_name(t)
    for x in attrs: s += '\n' + pad + '    ' + x
    if children:
        s += '>\n' + ''.join(children) + pad + '</' + tag_name(t) + '>\n'
    else:
        s += ' />\n'
    return s

def gen(layout, cls):
    imports, ids, nslots, casts, incs = parse(cls)
    problems = []
    def vtype(n):
        c = casts.get(n, [])
        if len(c) > 1: problems.append('slot %d cast to %s' % (n, c))
        if c: return fqn(c[-1], imports)
        return GLOBAL_TYPES.get(ids.get(n)) or CALLER_TYPES.get(ids.get(n), 'View')
    inc_slots = {i: (p, n) for p, i, n in incs}
    row = not layout.startswith(('activity_', 'fragment_'))
    root_t = vtype(0)
    def view(n, indent):
        t = vtype(n)
        a = []
        if n in ids: a.append('android:id="@+id/%s"' % ids[n])
        else: a.append('android:tag="binding_%d"' % n)
        a += attrs_for(t, ids.get(n, ''), row)
        if ids.get(n) in ('ads_native_container', 'failure_container'):
            a.append('android:visibility="gone"')  # the code shows them (an ad is in / a load failed)
        if layout == 'activity_splash' and ids.get(n) == 'background_anim':
            # SplashAnimatorListener waits for the end of this animation: it plays once, at once
            a = [x for x in a if 'lottie_loop' not in x and 'layout_width' not in x and 'layout_height' not in x]
            a += ['android:layout_width="match_parent"', 'android:layout_height="240dp"', 'app:lottie_autoPlay="true"']
        if ids.get(n) == 'shade_view':
            a = [x.replace('layout_height="wrap_content"', 'layout_height="match_parent"') for x in a] + ['android:background="#66000000"']
        if root_t.endswith('ShimmerFrameLayout'):
            a = [x.replace('layout_height="wrap_content"', 'layout_height="72dp"') for x in a]
            a += ['android:layout_margin="8dp"', 'android:background="@color/shimmer_block"']
        kids = [include(i, indent + 1) for p, i, nm in incs if p == n]
        if t.endswith('SwipeRefreshLayout') and swipe_child:
            kids += [view(m, indent + 1).replace('android:layout_height="wrap_content"', 'android:layout_height="match_parent"', 1) for m in swipe_child]
        if ids.get(n) == 'react_container_layout':
            # the reaction pop view: the row's shade_view plus the six reaction buttons ReactionView
            # looks up in it, in the react_view_container OutsideTouchListener measures
            a.append('android:visibility="gone"')
            kids += [view(m, indent + 1) for m in shade_ids]
            btns = ''.join(element(indent + 2, 'ImageButton', ['android:id="@+id/imgButton%s"' % w, 'android:layout_width="40dp"',
                           'android:layout_height="40dp"', 'android:src="@drawable/%s"' % icon])
                           for w, icon in zip(('One', 'Two', 'Three', 'Four', 'Five', 'Six'),
                                              ('ic_like', 'ic_heart', 'ic_happy', 'ic_surprise', 'ic_sad', 'ic_angry')))
            kids.append(element(indent + 1, 'LinearLayout', ['android:id="@+id/react_view_container"', 'android:layout_width="wrap_content"',
                                'android:layout_height="wrap_content"', 'android:orientation="horizontal"'], [btns]))
        word = BUTTON_WORDS.get(ids.get(n))
        if word and t.rsplit('.', 1)[-1] in ('TextView', 'AppCompatTextView'):
            a.append('android:text="%s"' % word)
        elif word and is_group(t) and not kids:
            kids = [element(indent + 1, 'TextView', ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"',
                                                     'android:padding="8dp"', 'android:textColor="@color/day_night_text_color"',
                                                     'android:text="%s"' % word])]
        if kids and not is_group(t): problems.append('include under non-group slot %d' % n)
        return element(indent, t, a, kids)
    def include(i, indent):
        p, nm = inc_slots[i]
        pad = '    ' * indent
        # no layout_width/height here: the included root's own layout params (and its BottomSheetBehavior) then apply
        return pad + '<include layout="@layout/%s" />\n' % nm
    nested = {i for p, i, nm in incs if p != 0}
    shade_ids = [n for n in ids if ids[n] == 'shade_view' and 'react_container_layout' in ids.values()]
    nested_ids = list(shade_ids)
    has_swipe = any(vtype(n).endswith('SwipeRefreshLayout') for n in ids)
    swipe_child = [n for n in ids if has_swipe and vtype(n).endswith('RecyclerView')][:1]
    nested_ids += swipe_child
    body = [n for n in range(1, nslots) if n not in inc_slots and n not in nested_ids]
    root_attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"',
                  'xmlns:app="http://schemas.android.com/apk/res-auto"']
    if 0 in ids: root_attrs.append('android:id="@+id/%s"' % ids[0])
    root_attrs.append('android:tag="layout/%s_0"' % layout)
    ra = attrs_for(root_t, ids.get(0, ''), row)
    if not row or root_t.endswith('CoordinatorLayout') or layout.startswith('full_screen'):
        ra = [x.replace('layout_height="wrap_content"', 'layout_height="match_parent"') for x in ra]
    if layout == 'reaction_view_layout':
        ra = [x.replace('@drawable/placeholder_image', '@drawable/ic_like') for x in ra]
    root_attrs += ra
    if layout in SHEETS:
        root_attrs.append('app:layout_behavior="com.google.android.material.bottomsheet.BottomSheetBehavior"')
    short = root_t.rsplit('.', 1)[-1]
    children = []
    if body and not is_group(root_t): problems.append('children under non-group root ' + root_t)
    top_incs = [include(i, 1) for p, i, nm in incs if p == 0]
    if short == 'LinearLayout':
        children = [view(n, 1) for n in body] + top_incs
    elif layout in ROW_RELATIVE:
        # the counts' icons in LikeCommentCount order (ic_l, ic_d, ic_h, ic_sup, ic_s, ic_a): the code only shows/hides them
        # the views code gives RelativeLayout params: straight under the root, one after another in a row
        prev = None
        for n in body:
            v = view(n, 1).replace('android:layout_width="48dp"', 'android:layout_width="20dp"').replace(
                'android:layout_height="48dp"', 'android:layout_height="20dp"').replace(
                'android:layout_width="match_parent"', 'android:layout_width="wrap_content"')
            icon = REACTION_ICONS.get(ids[n])
            if icon: v = v.replace('@drawable/placeholder_image', '@drawable/' + icon)
            extra = '    android:layout_centerVertical="true"'
            if prev: extra += '\n        android:layout_toEndOf="@id/%s"' % prev
            v = v.replace(' />', '\n        ' + extra.strip() + ' />', 1)
            children.append(v)
            prev = ids[n]
        children += top_incs
    elif body:
        wrapper = element(1, 'LinearLayout', ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"',
                                              'android:orientation="vertical"'], [view(n, 2) for n in body])
        children = [wrapper] + top_incs
    else:
        children = top_incs
    xml = '<?xml version="1.0" encoding="utf-8"?>\n' + element(0, root_t, root_attrs, children)
    # the first element carries the namespaces
    open(OUT + layout + '.xml', 'w').write(xml)
    return problems, ids, casts, nslots

if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    cases = re.findall(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{(?:\s*//[^\n]*)*\s*return new ([\w.]+)\(', M)
    for layout, cls in cases:
        imports, ids, nslots, casts, incs = parse(ALIAS.get(cls, cls))
        for n, c in casts.items():
            if n in ids and c: GLOBAL_TYPES.setdefault(ids[n], fqn(c[-1], imports))
    # types callers give ids they look up themselves (findViewById), for slots no binding casts
    for path, _, files in os.walk(ROOT + '/src/main/java'):
        for f in files:
            if not f.endswith(('.java', '.kt')): continue
            src = open(os.path.join(path, f)).read()
            for pat in (r'\((\w+)\)\s*[\w.()]*findViewById\((?:in\.telling\.ly\.)?R\.id\.(\w+)\)',
                        r'findViewById<(\w+)>\(R\.id\.(\w+)\)',
                        r'val \w+: (\w+)\?? = [\w?.]*findViewById\(R\.id\.(\w+)\)'):
                for t, i in re.findall(pat, src):
                    if t in WIDGET: CALLER_TYPES.setdefault(i, WIDGET[t])
    allids = set()
    for layout, cls in cases:
        cls = ALIAS.get(cls, cls)
        probs, ids, casts, n = gen(layout, cls)
        allids |= set(ids.values())
        for p in probs: print(layout, cls, p)
    print(len(cases), 'layouts,', len(allids), 'ids')
